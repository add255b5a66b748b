/*
 * Stores EventRegistration objects in the event_registration table through Room and rebuilds them
 * from query rows. Whole-entity writes go through __bindEventRegistration, which fills the same
 * twelve slots for the insert and the update SQL. Reads go through
 * __entityCursorConverterEventRegistration. Blocking methods open their own transaction on the
 * caller's thread, while the Continuation-taking methods pass a Callable to CoroutinesRoom and
 * suspend the caller until it finishes. Each SharedSQLiteStatement hands out a compiled statement
 * per call, and that statement must be released after the transaction ends so later calls can
 * reuse it.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.reflect.TypeToken;
import com.ixretec.ixretec.api.model.*;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * EventRegistrationDao against the event_registration table. Status and payment status are stored by enum
 * name; the event column holds the event a registration belongs to.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventRegistrationDao_Impl extends EventRegistrationDao {
  // Database that the adapters and statements are compiled against; it also provides the begin,
  // mark-successful and end transaction calls that every write method wraps around its work.
  private final RoomDatabase __db;

  // Turns nested objects, lists and dates into column values and back. One instance serves both
  // binding and reading, so both sides use the same encoding.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  // Insert adapter used by every insert method; its statement is filled by
  // __bindEventRegistration.
  private final EntityInsertionAdapter<EventRegistration> __insertionAdapterOfEventRegistration;

  // Update adapter that rewrites all twelve columns of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<EventRegistration> __updateAdapterOfEventRegistration;

  // Each SharedSQLiteStatement field wraps one fixed SQL string. acquire returns a compiled
  // statement, which callers bind, execute and then release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEventRegistrations;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePaymentStatus;

  // Runs the same SQL text as __preparedStmtOfDeleteEventRegistrations, but serves the blocking
  // deleteByEvent instead of the suspending method.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByEvent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRegistration;

  // Only builds the adapters and statement wrappers; no SQL runs until a DAO method is called.
  public EventRegistrationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventRegistration = new EntityInsertionAdapter<EventRegistration>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a row that would break a primary-key or unique constraint be skipped
        // without an exception. Re-inserting a stored registration therefore keeps the old values.
        return "INSERT OR IGNORE INTO `event_registration` (`id`,`status`,`paymentStatus`,`attendees`,`comment`,`createdAt`,`account`,`fromAccount`,`company`,`paymentUrl`,`transitions`,`event`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EventRegistration entity) {
        __bindEventRegistration(statement, entity);
      }
    };
    this.__updateAdapterOfEventRegistration = new EntityDeletionOrUpdateAdapter<EventRegistration>(__db) {
      @Override
      public String createQuery() {
        // The twelve SET slots reuse the insert binding order, and slot 13 is the WHERE id. If the
        // new values clash with another row's unique key, OR REPLACE deletes that other row
        // instead of aborting.
        return "UPDATE OR REPLACE `event_registration` SET `id` = ?,`status` = ?,`paymentStatus` = ?,`attendees` = ?,`comment` = ?,`createdAt` = ?,`account` = ?,`fromAccount` = ?,`company` = ?,`paymentUrl` = ?,`transitions` = ?,`event` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EventRegistration entity) {
        __bindEventRegistration(statement, entity);
        // Binds the id a second time for the WHERE clause. An entity whose id matches no row
        // updates nothing.
        __bindText(statement, 13, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM event_registration";
      }
    };
    this.__preparedStmtOfDeleteEventRegistrations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM event_registration WHERE event = ?";
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE event_registration SET status = ? where id = ?";
      }
    };
    this.__preparedStmtOfUpdatePaymentStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE event_registration SET paymentStatus = ? where id = ?";
      }
    };
    this.__preparedStmtOfDeleteByEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM event_registration where event = ?";
      }
    };
    this.__preparedStmtOfDeleteRegistration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM event_registration where id = ?";
      }
    };
  }

  // Inserts one registration in its own transaction. If the adapter throws,
  // setTransactionSuccessful is never reached and endTransaction rolls the insert back.
  @Override
  public void insert(final EventRegistration object) {
    // Throws IllegalStateException when reached from a coroutine context inherited from a
    // suspending Room transaction, because this method blocks its thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventRegistration.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Inserts every row of the list inside one transaction, so an exception partway through leaves
  // none of them stored. Rows skipped by OR IGNORE are not exceptions and do not stop the rest.
  @Override
  public void insertList(final List<? extends EventRegistration> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventRegistration.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Suspending array insert. The true flag makes CoroutinesRoom run the Callable on Room's
  // transaction executor and resume the caller with Unit after the commit.
  @Override
  public Object insertArray(final EventRegistration[] event, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEventRegistration.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  // Blocking varargs form of the bulk insert, with the same all-or-nothing rule. A call with no
  // arguments opens and commits an empty transaction.
  @Override
  public void insertVarargs(final EventRegistration... event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventRegistration.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Updates one registration by id inside a transaction. handle returns a changed-row count, which
  // this method discards.
  @Override
  public void update(final EventRegistration event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEventRegistration.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Removes every registration. The statement is acquired before the transaction and released only
  // after endTransaction, so it is never handed out for reuse while still in use.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }


  // Returns a Flow that reruns the query and emits a fresh list each time a write invalidates
  // event_registration. The false flag means each read runs outside a transaction.
  @Override
  public Flow<List<EventRegistration>> getRegistrations(final String eventId) {
    final String _sql = "SELECT * FROM event_registration where event = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    // A null eventId binds SQL NULL. Because event = NULL is never true in SQL, the flow then
    // emits only empty lists.
    if (eventId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, eventId); }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"event_registration"}, new Callable<List<EventRegistration>>() {
      @Override
      @Nullable
      public List<EventRegistration> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          // No matching rows gives an empty list rather than null.
          final List<EventRegistration> _result = new ArrayList<EventRegistration>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterEventRegistration(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is released only when this Callable is finalized, because the flow reruns
      // the same statement after every invalidation.
      @Override
      protected void finalize() {
        _stmt.release();
      }
    });
  }


  @Override
  public Object getFirstRegistration(final String eventId, final Continuation<? super EventRegistration> $completion) {
    // LIMIT 1 has no ORDER BY, so when an event has several registrations, this query does not fix
    // which one comes back.
    final String _sql = "SELECT * FROM event_registration where event = ? limit 1";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (eventId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, eventId); }
    // Lets the running query be aborted if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EventRegistration>() {
      @Override
      @Nullable
      public EventRegistration call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, _cancellationSignal);
        try {
          final EventRegistration _result;
          // An event with no registrations resumes the caller with null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterEventRegistration(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally, unlike in getRegistrations, because this query runs exactly once.
          _stmt.release();
        }
      }
    }, $completion);
  }


  // Suspending delete of all registrations of one event, committed in a transaction on Room's
  // transaction executor.
  @Override
  public Object deleteEventRegistrations(final String eventId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventRegistrations.acquire();
        // Arguments are bound before the transaction opens. A null eventId deletes nothing, since
        // event = NULL never matches.
        if (eventId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, eventId); }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteEventRegistrations.release(_stmt);
        }
      }
    }, $completion);
  }


  // Changes only the status column of one registration and leaves the other columns as they are.
  // newStatus must not be null, because its name() is bound directly. The stored name must stay a
  // valid EventRegistrationStatus constant, or later reads throw in valueOf.
  @Override
  public Object updateStatus(final String registrationId, final EventRegistrationStatus newStatus, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        _stmt.bindString(1, newStatus.name());
        if (registrationId == null) { _stmt.bindNull(2); } else { _stmt.bindString(2, registrationId); }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    }, $completion);
  }


  // Payment-status counterpart of updateStatus with the same rules. The enum is stored by name, a
  // null newStatus fails on name(), and an id that matches no row changes nothing.
  @Override
  public Object updatePaymentStatus(final String registrationId, final PaymentStatus newStatus, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePaymentStatus.acquire();
        _stmt.bindString(1, newStatus.name());
        if (registrationId == null) { _stmt.bindNull(2); } else { _stmt.bindString(2, registrationId); }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePaymentStatus.release(_stmt);
        }
      }
    }, $completion);
  }


  // Suspending bulk insert of a list; every row commits together or, after an exception, none do.
  @Override
  public Object insertRegistrations(final List<EventRegistration> registrations, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEventRegistration.insert(registrations);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  // Runs the superclass's replaceForEvent inside one transaction, so all its writes commit
  // together and any exception it throws rolls them all back.
  @Override
  public void replaceForEvent(final String eventId, final List<EventRegistration> registrations) {
    __db.beginTransaction();
    try {
      super.replaceForEvent(eventId, registrations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking delete of one event's registrations on the calling thread. A null eventId matches no
  // rows.
  @Override
  public void deleteByEvent(final String eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEvent.acquire();
    if (eventId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, eventId); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByEvent.release(_stmt);
    }
  }


  // Deletes a single registration by id; an unknown or null id removes nothing.
  @Override
  public void deleteRegistration(final String registrationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRegistration.acquire();
    if (registrationId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, registrationId); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRegistration.release(_stmt);
    }
  }

  // Fills slots 1 to 12 in the column order that both the insert and update SQL list. Reordering
  // these lines without changing both queries would write values into the wrong columns. Enums are
  // stored by name, nested objects and lists as JSON text, and createdAt as the Long from
  // dateToMillis.
  private void __bindEventRegistration(SupportSQLiteStatement statement, EventRegistration entity) {
    __bindText(statement, 1, entity.getId());
    // A null status becomes SQL NULL, and reading a NULL status gives null back.
    __bindText(statement, 2, entity.getStatus() == null ? null : entity.getStatus().name());
    __bindText(statement, 3, entity.getPaymentStatus() == null ? null : entity.getPaymentStatus().name());
    __bindText(statement, 4, __converters.toJson(entity.getAttendees()));
    __bindText(statement, 5, entity.getComment());
    __bindLong(statement, 6, __converters.dateToMillis(entity.getCreatedAt()));
    __bindText(statement, 7, __converters.toJson(entity.getAccount()));
    __bindText(statement, 8, __converters.toJson(entity.getFromAccount()));
    __bindText(statement, 9, __converters.toJson(entity.getCompany()));
    __bindText(statement, 10, entity.getPaymentUrl());
    __bindText(statement, 11, __converters.toJson(entity.getTransitions()));
    __bindText(statement, 12, entity.getEvent());
  }

  // Builds one EventRegistration from the cursor's current row without moving the cursor. Callers
  // position the cursor with moveToNext or moveToFirst first.
  private EventRegistration __entityCursorConverterEventRegistration(Cursor cursor) {
    // Indexes are looked up by column name, so the column order that SELECT * returns does not
    // matter. A missing column throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(cursor, "paymentStatus");
    final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(cursor, "attendees");
    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
    final int _cursorIndexOfFromAccount = CursorUtil.getColumnIndexOrThrow(cursor, "fromAccount");
    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
    final int _cursorIndexOfPaymentUrl = CursorUtil.getColumnIndexOrThrow(cursor, "paymentUrl");
    final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(cursor, "transitions");
    final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(cursor, "event");
    // Values are passed to the EventRegistration constructor by position, so the argument order
    // must match its parameters. Each nullable column is checked with isNull first, so SQL NULL
    // becomes null rather than 0 or an empty string. Enum names go through valueOf, which throws
    // IllegalArgumentException for a name that matches no constant. TypeToken carries the full
    // List<...> type to Gson, which a plain Class cannot do because of erasure.
    return new EventRegistration(cursor.getString(_cursorIndexOfId),
        cursor.isNull(_cursorIndexOfStatus) ? null : EventRegistrationStatus.valueOf(cursor.getString(_cursorIndexOfStatus)),
        cursor.isNull(_cursorIndexOfPaymentStatus) ? null : PaymentStatus.valueOf(cursor.getString(_cursorIndexOfPaymentStatus)),
        __converters.fromJson(cursor.isNull(_cursorIndexOfAttendees) ? null : cursor.getString(_cursorIndexOfAttendees), new TypeToken<List<EventRegistrationAttendee>>() {}.getType()),
        cursor.isNull(_cursorIndexOfComment) ? null : cursor.getString(_cursorIndexOfComment),
        __converters.millisToDate(cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getLong(_cursorIndexOfCreatedAt)),
        __converters.fromJson(cursor.isNull(_cursorIndexOfAccount) ? null : cursor.getString(_cursorIndexOfAccount), Account.class),
        __converters.fromJson(cursor.isNull(_cursorIndexOfFromAccount) ? null : cursor.getString(_cursorIndexOfFromAccount), Account.class),
        __converters.fromJson(cursor.isNull(_cursorIndexOfCompany) ? null : cursor.getString(_cursorIndexOfCompany), Company.class),
        cursor.isNull(_cursorIndexOfPaymentUrl) ? null : cursor.getString(_cursorIndexOfPaymentUrl),
        __converters.fromJson(cursor.isNull(_cursorIndexOfTransitions) ? null : cursor.getString(_cursorIndexOfTransitions), new TypeToken<List<WorkflowTransition>>() {}.getType()),
        cursor.isNull(_cursorIndexOfEvent) ? null : cursor.getString(_cursorIndexOfEvent));
  }

  // Binds a string or SQL NULL. The null branch is needed because bindString does not accept null.
  private static void __bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Binds a nullable Long, writing SQL NULL for null; here it carries createdAt.
  private static void __bindLong(SupportSQLiteStatement statement, int index, Long value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  // Binds a nullable Double, writing SQL NULL for null.
  private static void __bindDouble(SupportSQLiteStatement statement, int index, Double value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindDouble(index, value);
    }
  }
}
