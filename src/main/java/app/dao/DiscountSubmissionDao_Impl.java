/*
 * Maps DiscountSubmission objects to and from the DiscountSubmission table for Room.
 * __bindDiscountSubmission fills placeholders in one column order for the replace-insert,
 * ignore-insert and update adapters, and __entityCursorConverterDiscountSubmission rebuilds
 * objects for both the paging source and the single-row Flow. insertAll and deleteByService are
 * blocking calls that refuse to run inside a suspending transaction, while the other writes
 * suspend through CoroutinesRoom.execute. upsertSubmission runs the interface's default body
 * inside RoomDatabaseKt.withTransaction, so the DAO calls that body makes share one transaction.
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
 * DiscountSubmissionDao against the DiscountSubmission table. mySubmission is stored in the active column
 * and createdAt in created_at; the member, the status list and the permissions are stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscountSubmissionDao_Impl implements DiscountSubmissionDao {
  private final RoomDatabase __db;

  // Shared converter for dates, the member object and the JSON lists, used on both the write and
  // the read path.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  // Replace adapter used by insertAll: a submission with an existing id overwrites the stored row.
  private final EntityInsertionAdapter<DiscountSubmission> __insertionAdapterOfDiscountSubmissionReplace;

  // Ignore adapter used by insertSubmissionReturningId: when the id already exists, the insert is
  // skipped and insertAndReturnId yields -1 instead of a row id.
  private final EntityInsertionAdapter<DiscountSubmission> __insertionAdapterOfDiscountSubmissionIgnore;

  // Update adapter keyed on id; placeholder 14 carries the WHERE value.
  private final EntityDeletionOrUpdateAdapter<DiscountSubmission> __updateAdapterOfDiscountSubmission;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByService;

  public DiscountSubmissionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiscountSubmissionReplace = new EntityInsertionAdapter<DiscountSubmission>(__db) {
      @Override
      public String createQuery() {
        // The thirteen placeholders follow this column order, which __bindDiscountSubmission must
        // match exactly; mySubmission lands in active and createdAt in created_at.
        return "INSERT OR REPLACE INTO `DiscountSubmission` (`id`,`serviceId`,`title`,`description`,`terms`,`value`,`expirationDate`,`created_at`,`fromMember`,`status`,`transitions`,`permissions`,`active`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DiscountSubmission entity) {
        __bindDiscountSubmission(statement, entity);
      }
    };
    this.__insertionAdapterOfDiscountSubmissionIgnore = new EntityInsertionAdapter<DiscountSubmission>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `DiscountSubmission` (`id`,`serviceId`,`title`,`description`,`terms`,`value`,`expirationDate`,`created_at`,`fromMember`,`status`,`transitions`,`permissions`,`active`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DiscountSubmission entity) {
        __bindDiscountSubmission(statement, entity);
      }
    };
    this.__updateAdapterOfDiscountSubmission = new EntityDeletionOrUpdateAdapter<DiscountSubmission>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DiscountSubmission` SET `id` = ?,`serviceId` = ?,`title` = ?,`description` = ?,`terms` = ?,`value` = ?,`expirationDate` = ?,`created_at` = ?,`fromMember` = ?,`status` = ?,`transitions` = ?,`permissions` = ?,`active` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DiscountSubmission entity) {
        __bindDiscountSubmission(statement, entity);
        // Index 14 is the WHERE id = ? value, so the row updated is the one whose id equals the
        // entity's id.
        __bindText(statement, 14, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByService = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must match, so deleting the caller's own submissions for a service
        // leaves the other submissions for that service in place.
        return "DELETE FROM DiscountSubmission WHERE  serviceId = ? AND active = ?";
      }
    };
  }

  @Override
  public void insertAll(final List<DiscountSubmission> submissions) {
    // Room throws here if this blocking call is made from within a suspending withTransaction
    // block, because such a call could not join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows commit together; if one insert throws, endTransaction runs without the success
      // mark and nothing is kept.
      __insertionAdapterOfDiscountSubmissionReplace.insert(submissions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public PagingSource<Integer, DiscountSubmission> pageSubmissions(final String serviceId, final boolean isMine) {
    // Rows are newest first by created_at epoch milliseconds; rows with equal timestamps come back
    // in no guaranteed order, which can shift items between page loads.
    final String _sql = "SELECT * FROM DiscountSubmission WHERE  serviceId = ? AND active = ? ORDER BY created_at DESC";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    if (serviceId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, serviceId); }
    // isMine is bound as 1 or 0 to compare with the active column, where mySubmission was stored
    // the same way.
    _stmt.bindLong(2, isMine ? 1 : 0);
    // The paging source watches the DiscountSubmission table and invalidates on any write to it,
    // including writes for other services.
    return new LimitOffsetPagingSource<DiscountSubmission>(_stmt, __db, "DiscountSubmission") {
      @Override
      protected List<DiscountSubmission> convertRows(final Cursor _cursor) {
        final List<DiscountSubmission> _result = new ArrayList<DiscountSubmission>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverterDiscountSubmission(_cursor));
        }
        return _result;
      }
    };
  }


  @Override
  public Flow<DiscountSubmission> observeSubmission(final String discountId) {
    final String _sql = "SELECT * FROM DiscountSubmission WHERE  id = ? LIMIT 1";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (discountId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, discountId); }
    // Re-queries on each change to the table and emits null while no submission with this id
    // exists.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"DiscountSubmission"}, new Callable<DiscountSubmission>() {
      @Override
      @Nullable
      public DiscountSubmission call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final DiscountSubmission _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterDiscountSubmission(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement serves every re-query of the Flow, so it is released only when the
        // callable is collected.
        _stmt.release();
      }
    });
  }


  @Override
  public Object getSubmissionServiceId(final String discountId, final Continuation<? super String> $completion) {
    final String _sql = "SELECT serviceId FROM DiscountSubmission WHERE  id = ? LIMIT 1";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (discountId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, discountId); }
    // The signal lets cancellation of the calling coroutine abort the query while it is still
    // running.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, _cancellationSignal);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // Column 0 is serviceId; the result is null both when no row has this id and when the
            // row's serviceId is NULL.
            _result = _cursor.isNull(0) ? null : _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement runs once, so it is released right after its cursor closes.
          _stmt.release();
        }
      }
    }, $completion);
  }


  @Override
  public void deleteByService(final String serviceId, final boolean isMine) {
    // Blocking like insertAll, so it is rejected inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByService.acquire();
    if (serviceId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, serviceId); }
    _stmt.bindLong(2, isMine ? 1 : 0);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally hands the shared statement back even when the delete throws.
      __preparedStmtOfDeleteByService.release(_stmt);
    }
  }


  @Override
  public Object insertSubmissionReturningId(final DiscountSubmission submission, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id, or -1 when the IGNORE conflict rule skipped the insert because
          // the id already exists; callers can use -1 to tell that the row was already there.
          final Long _result = __insertionAdapterOfDiscountSubmissionIgnore.insertAndReturnId(submission);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public Object updateSubmission(final DiscountSubmission submission, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A submission whose id has no row leaves the table unchanged and raises no error.
          __updateAdapterOfDiscountSubmission.handle(submission);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public Object upsertSubmission(final DiscountSubmission submission, final Continuation<? super Unit> $completion) {
    // Every DAO call made by the default body joins this one transaction, and an exception from
    // any of them rolls back all of its writes.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DiscountSubmissionDao.DefaultImpls.upsertSubmission(DiscountSubmissionDao_Impl.this, submission, __cont), $completion);
  }

  // Placeholders 1 to 13 in table column order. The status enum is stored as its name, and the
  // transitions and permissions lists are stored as JSON text.
  private void __bindDiscountSubmission(SupportSQLiteStatement statement, DiscountSubmission entity) {
    __bindText(statement, 1, entity.getId());
    __bindText(statement, 2, entity.getServiceId());
    __bindText(statement, 3, entity.getTitle());
    __bindText(statement, 4, entity.getDescription());
    __bindText(statement, 5, entity.getTerms());
    __bindText(statement, 6, entity.getValue());
    __bindText(statement, 7, __converters.offsetDateTimeToString(entity.getExpirationDate()));
    __bindLong(statement, 8, __converters.dateToMillis(entity.getCreatedAt()));
    __bindText(statement, 9, __converters.toJson(entity.getFromMember()));
    // Reading uses WorkflowStatus.valueOf on this name, so renaming or removing an enum constant
    // makes rows stored under the old name throw IllegalArgumentException when loaded.
    __bindText(statement, 10, entity.getStatus() == null ? null : entity.getStatus().name());
    __bindText(statement, 11, __converters.toJson(entity.getTransitions()));
    __bindText(statement, 12, __converters.toJson(entity.getPermissions()));
    statement.bindLong(13, entity.getMySubmission() ? 1 : 0);
  }

  // Columns are found by name, so the SELECT * column order is irrelevant. The TypeToken
  // subclasses keep the element types of the two lists, which a plain List.class would lose to
  // erasure, so Gson can rebuild WorkflowTransition and String elements.
  private DiscountSubmission __entityCursorConverterDiscountSubmission(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
    final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(cursor, "terms");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
    final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(cursor, "expirationDate");
    final int _cursorIndexOfCreated_at = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
    final int _cursorIndexOfFromMember = CursorUtil.getColumnIndexOrThrow(cursor, "fromMember");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(cursor, "transitions");
    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(cursor, "active");
    return new DiscountSubmission(cursor.getString(_cursorIndexOfId),
        cursor.isNull(_cursorIndexOfServiceId) ? null : cursor.getString(_cursorIndexOfServiceId),
        cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle),
        cursor.isNull(_cursorIndexOfDescription) ? null : cursor.getString(_cursorIndexOfDescription),
        cursor.isNull(_cursorIndexOfTerms) ? null : cursor.getString(_cursorIndexOfTerms),
        cursor.isNull(_cursorIndexOfValue) ? null : cursor.getString(_cursorIndexOfValue),
        __converters.parseOffsetDateTime(cursor.isNull(_cursorIndexOfExpirationDate) ? null : cursor.getString(_cursorIndexOfExpirationDate)),
        __converters.millisToDate(cursor.isNull(_cursorIndexOfCreated_at) ? null : cursor.getLong(_cursorIndexOfCreated_at)),
        __converters.fromJson(cursor.isNull(_cursorIndexOfFromMember) ? null : cursor.getString(_cursorIndexOfFromMember), Company.class),
        cursor.isNull(_cursorIndexOfStatus) ? null : WorkflowStatus.valueOf(cursor.getString(_cursorIndexOfStatus)),
        __converters.fromJson(cursor.isNull(_cursorIndexOfTransitions) ? null : cursor.getString(_cursorIndexOfTransitions), new TypeToken<List<WorkflowTransition>>() {}.getType()),
        __converters.fromJson(cursor.isNull(_cursorIndexOfPermissions) ? null : cursor.getString(_cursorIndexOfPermissions), new TypeToken<List<String>>() {}.getType()),
        cursor.getInt(_cursorIndexOfActive) != 0);
  }

  // Maps a null string to SQL NULL before binding.
  private static void __bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // The null check runs before the Long is unboxed for bindLong.
  private static void __bindLong(SupportSQLiteStatement statement, int index, Long value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  private static void __bindDouble(SupportSQLiteStatement statement, int index, Double value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindDouble(index, value);
    }
  }
}
