/*
 * Stores bookings and bookables in a Room-managed SQLite database and reads them back as paging
 * sources, coroutine flows, LiveData or one-shot suspend results. The constructor builds every
 * write statement once. Each write binds a model through __bindBooking or __bindBookable and runs
 * inside a database transaction. Each read maps cursor rows back into models through the private
 * cursor converters. A column's position in the SQL text, its bind index and the column name read
 * back must agree for every table. Nested objects and lists pass through one shared
 * ModelJsonConverter as JSON text, and dates pass through it as long values.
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
 * BookingDao against the booking, bookable and bookableCategory tables. A booking's service is stored in
 * the service column; a bookable's category is embedded as the categoryId, categoryName, categoryIcon and
 * categoryServiceId columns. Other objects are stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookingDao_Impl implements BookingDao {
  // Owns the connection, the transactions and the table invalidation tracking; every adapter,
  // shared statement and observable query here is tied to this instance.
  private final RoomDatabase __db;

  // A single converter instance is shared by every bind and every read. It turns nested objects
  // and lists into JSON text and back, and turns dates into long values and back.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  // Insert adapter for bookings using OR IGNORE. A booking whose id already exists is skipped
  // instead of overwritten, and insertAndReturnId then yields -1 for it.
  private final EntityInsertionAdapter<Booking> __insertionAdapterOfBooking;

  // Update adapter for bookings keyed on id; updateBooking is its only caller.
  private final EntityDeletionOrUpdateAdapter<Booking> __updateAdapterOfBooking;

  // Bookable insert that silently skips a conflicting row. upsertBookable relies on the -1 row id
  // returned on a skip to decide whether to fall back to an update.
  private final EntityInsertionAdapter<Bookable> __insertionAdapterOfBookableIgnore;

  // Bookable insert that replaces any conflicting row with the new values; used by insertBookable
  // and insertBookables.
  private final EntityInsertionAdapter<Bookable> __insertionAdapterOfBookableReplace;

  private final EntityDeletionOrUpdateAdapter<Bookable> __updateAdapterOfBookable;

  // Reusable compiled delete of all bookables for one service. Each use must pair acquire with
  // release so the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClearService;

  // Reusable compiled delete of all bookings for one service; it is acquired and released the same
  // way as the bookable delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByServiceId;

  // Builds all adapters and shared statements once per DAO instance, so each write only binds
  // values instead of rebuilding SQL text.
  public BookingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBooking = new EntityInsertionAdapter<Booking>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list fixes bind indexes 1 to 16 in __bindBooking. Adding,
        // removing or reordering a column means changing both places together.
        return "INSERT OR IGNORE INTO `booking` (`id`,`communityId`,`service`,`bookable`,`account`,`company`,`startDate`,`endDate`,`formattedDate`,`duration`,`price`,`approvalState`,`bookingPrefixNumber`,`bookingAnswers`,`permissions`,`FIELD1`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Booking entity) {
        // Bind logic is shared with the update adapter so inserted and updated rows are encoded
        // identically.
        __bindBooking(statement, entity);
      }
    };
    this.__updateAdapterOfBooking = new EntityDeletionOrUpdateAdapter<Booking>(__db) {
      @Override
      public String createQuery() {
        // Indexes 1 to 16 are the SET values and index 17 is the WHERE id. OR REPLACE makes SQLite
        // delete any other row that the new values would collide with on a unique constraint,
        // instead of failing the update.
        return "UPDATE OR REPLACE `booking` SET `id` = ?,`communityId` = ?,`service` = ?,`bookable` = ?,`account` = ?,`company` = ?,`startDate` = ?,`endDate` = ?,`formattedDate` = ?,`duration` = ?,`price` = ?,`approvalState` = ?,`bookingPrefixNumber` = ?,`bookingAnswers` = ?,`permissions` = ?,`FIELD1` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Booking entity) {
        __bindBooking(statement, entity);
        // The WHERE id is the same value bound as SET column 1, so the row is found by its current
        // id and keeps that id.
        __bindText(statement, 17, entity.getId());
      }
    };
    this.__insertionAdapterOfBookableIgnore = new EntityInsertionAdapter<Bookable>(__db) {
      @Override
      public String createQuery() {
        // Twenty-one columns. Columns 18 to 21 hold the bookable's category flattened into plain
        // columns, which __entityCursorConverterBookable reassembles into a BookableCategory.
        return "INSERT OR IGNORE INTO `bookable` (`id`,`service`,`communityId`,`name`,`description`,`note`,`policy`,`location`,`capacity`,`coverImage`,`attachments`,`media`,`pricing`,`upcomingSlots`,`isApprovalRequired`,`scheme`,`questions`,`categoryId`,`categoryName`,`categoryIcon`,`categoryServiceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Bookable entity) {
        __bindBookable(statement, entity);
      }
    };
    this.__insertionAdapterOfBookableReplace = new EntityInsertionAdapter<Bookable>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the ignore variant; only the conflict clause differs, so an
        // existing row with the same key is replaced.
        return "INSERT OR REPLACE INTO `bookable` (`id`,`service`,`communityId`,`name`,`description`,`note`,`policy`,`location`,`capacity`,`coverImage`,`attachments`,`media`,`pricing`,`upcomingSlots`,`isApprovalRequired`,`scheme`,`questions`,`categoryId`,`categoryName`,`categoryIcon`,`categoryServiceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Bookable entity) {
        __bindBookable(statement, entity);
      }
    };
    this.__updateAdapterOfBookable = new EntityDeletionOrUpdateAdapter<Bookable>(__db) {
      @Override
      public String createQuery() {
        // Indexes 1 to 21 are the SET values from __bindBookable and index 22 is the id for the
        // WHERE clause.
        return "UPDATE OR REPLACE `bookable` SET `id` = ?,`service` = ?,`communityId` = ?,`name` = ?,`description` = ?,`note` = ?,`policy` = ?,`location` = ?,`capacity` = ?,`coverImage` = ?,`attachments` = ?,`media` = ?,`pricing` = ?,`upcomingSlots` = ?,`isApprovalRequired` = ?,`scheme` = ?,`questions` = ?,`categoryId` = ?,`categoryName` = ?,`categoryIcon` = ?,`categoryServiceId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Bookable entity) {
        __bindBookable(statement, entity);
        // Index 22 must stay one past the last SET column. If a column is added, this index shifts
        // with it.
        __bindText(statement, 22, entity.getId());
      }
    };
    this.__preparedStmtOfClearService = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null service id binds NULL, and "service = NULL" is never true in SQL, so that call
        // deletes nothing.
        return "DELETE FROM bookable where service = ?";
      }
    };
    this.__preparedStmtOfDeleteByServiceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // As with the bookable delete, a null id matches no rows.
        return "DELETE FROM booking where service = ?";
      }
    };
  }

  // Pages one service's bookings. The count argument is not bound into the query; page sizes come
  // from the PagingSource load parameters.
  @Override
  public PagingSource<Integer, Booking> getBookingsPaged(final String serviceId, final int count, final String sortOn) {
    // The CASE picks the sort key from the bound string. For example, 'start_date' sorts by the
    // stored startDate long and 'end_date' by endDate. Any other value, including null (CASE NULL
    // matches no WHEN), falls back to _rowid_, which is insertion order.
    final String _sql = "SELECT * FROM booking where service = ? ORDER BY CASE ? WHEN 'start_date' THEN startDate WHEN 'end_date' THEN endDate ELSE _rowid_ END asc";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    if (serviceId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, serviceId); }
    if (sortOn == null) { _stmt.bindNull(2); } else { _stmt.bindString(2, sortOn); }
    // LimitOffsetPagingSource wraps this query with LIMIT/OFFSET for each page and invalidates
    // itself when the booking table changes, which makes the pager reload.
    return new LimitOffsetPagingSource<Booking>(_stmt, __db, "booking") {
      @Override
      protected List<Booking> convertRows(final Cursor _cursor) {
        // Presizing to the cursor count avoids list regrowth; a page never holds more rows than
        // the cursor returned.
        final List<Booking> _result = new ArrayList<Booking>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverterBooking(_cursor));
        }
        return _result;
      }
    };
  }


  @Override
  public PagingSource<Integer, Booking> getBookings(final String serviceId) {
    // Sorting by _rowid_ keeps pages stable in insertion order, so an offset refers to the same
    // rows across reloads unless rows are inserted or deleted.
    final String _sql = "SELECT * FROM booking where service = ? ORDER BY _rowid_";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (serviceId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, serviceId); }
    return new LimitOffsetPagingSource<Booking>(_stmt, __db, "booking") {
      @Override
      protected List<Booking> convertRows(final Cursor _cursor) {
        final List<Booking> _result = new ArrayList<Booking>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverterBooking(_cursor));
        }
        return _result;
      }
    };
  }


  @Override
  public PagingSource<Integer, Booking> getBookingsSorted(final String serviceId, final String sortOn) {
    // Identical to getBookingsPaged except that "asc" is omitted. Ascending is SQLite's default,
    // so the two orderings match.
    final String _sql = "SELECT * FROM booking where service = ? ORDER BY CASE ? WHEN 'start_date' THEN startDate WHEN 'end_date' THEN endDate ELSE _rowid_ END";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    if (serviceId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, serviceId); }
    if (sortOn == null) { _stmt.bindNull(2); } else { _stmt.bindString(2, sortOn); }
    return new LimitOffsetPagingSource<Booking>(_stmt, __db, "booking") {
      @Override
      protected List<Booking> convertRows(final Cursor _cursor) {
        final List<Booking> _result = new ArrayList<Booking>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverterBooking(_cursor));
        }
        return _result;
      }
    };
  }


  @Override
  public void insertAll(final List<Booking> repos) {
    // Room throws here if this blocking call runs inside a suspending transaction on the current
    // thread, because it would bypass that transaction's dispatcher.
    __db.assertNotSuspendingTransaction();
    // Wrapping the whole list in one transaction makes the inserts commit together. OR IGNORE
    // means duplicate ids are skipped rather than aborting the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBooking.insert(repos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public Object updateBooking(final Booking bookable, final Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom to run the callable on Room's transaction executor, unless
    // the caller is already in a transaction; the coroutine resumes with the callable's result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The changed-row count is discarded. A booking whose id has no row changes nothing and
          // raises no error.
          __updateAdapterOfBooking.handle(bookable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public Object insertBooking(final Booking booking, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id, or -1 when OR IGNORE skipped a booking whose id already
          // exists.
          final Long _result = __insertionAdapterOfBooking.insertAndReturnId(booking);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public Object updateBookable(final Bookable bookable, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfBookable.handle(bookable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public Object upsertBookable(final Bookable bookable, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Upsert in two steps within one transaction. For example, a new id inserts and returns
          // its row id, so no update follows. An existing id makes the ignoring insert return -1,
          // and the update then overwrites that row with all 21 columns.
          if (__insertionAdapterOfBookableIgnore.insertAndReturnId(bookable) == -1L) {
            __updateAdapterOfBookable.handle(bookable);
          }
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public Object insertBookable(final Bookable bookable, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The REPLACE adapter deletes any row that conflicts on a unique key and inserts the new
          // one. Unlike the upsert, this gives the row a new rowid.
          __insertionAdapterOfBookableReplace.insert(bookable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public Flow<Booking> getBooking(final String bookingId) {
    // Only the first matching row is used; a missing id yields null.
    final String _sql = "SELECT * FROM booking where id = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (bookingId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, bookingId); }
    // The flow re-runs the callable and emits again whenever the booking table is invalidated. The
    // false flag runs the query outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"booking"}, new Callable<Booking>() {
      @Override
      @Nullable
      public Booking call() throws Exception {
        // The cursor is opened fresh on every emission, while the same bound statement is reused
        // across emissions.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final Booking _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterBooking(_cursor);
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
        // The statement is released only when the callable is finalized, because the flow may
        // re-run it any number of times while collected.
        _stmt.release();
      }
    });
  }


  @Override
  public Object findBookingId(final String bookingId, final Continuation<? super String> $completion) {
    final String _sql = "SELECT id FROM booking where id = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (bookingId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, bookingId); }
    // The cancellation signal lets a cancelled coroutine abort the running SQLite query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, _cancellationSignal);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // The selected value is the id that was searched for, so a non-null result only
            // confirms that the booking row exists.
            _result = _cursor.isNull(0) ? null : _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This is a one-shot query, so the statement goes back to Room's pool right after the
          // cursor closes.
          _stmt.release();
        }
      }
    }, $completion);
  }


  @Override
  public Flow<Bookable> getBookable(final String bookableId) {
    final String _sql = "SELECT * FROM bookable where id = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (bookableId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, bookableId); }
    // Re-emits the bookable, or null if no row has this id, whenever the bookable table changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"bookable"}, new Callable<Bookable>() {
      @Override
      @Nullable
      public Bookable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final Bookable _result;
          if (_cursor.moveToFirst()) {
            // The single row is decoded through the same converter used by the list queries, so
            // every bookable read gets the same JSON and category decoding.
            _result = __entityCursorConverterBookable(_cursor);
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
        // Released on finalization for the same reason as in getBooking: the flow keeps re-running
        // the statement.
        _stmt.release();
      }
    });
  }


  @Override
  public LiveData<List<Bookable>> getBookables(final String serviceId) {
    // Rows come back sorted by name; a null service id binds NULL and returns an empty list.
    final String _sql = "SELECT * FROM bookable where service = ? ORDER BY name";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (serviceId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, serviceId); }
    // The LiveData re-queries on a background thread whenever the bookable table is invalidated
    // while it has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"bookable"}, false, new Callable<List<Bookable>>() {
      @Override
      @Nullable
      public List<Bookable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          // Each run builds a new list, so observers never see a previous result mutated.
          final List<Bookable> _result = new ArrayList<Bookable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterBookable(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _stmt.release();
      }
    });
  }


  @Override
  public LiveData<List<Bookable>> getBookablesByCategory(final String serviceId, final List<String> filterCategories) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Rows pass when the category list contains the literal 'selectAll' (every category of the
    // service matches) or when categoryId is one of the listed values.
    _stringBuilder.append("SELECT * FROM bookable where service = ? and (('selectAll' IN (");
    // Writes one "?" per filter value. The same count is written again for the categoryId list, so
    // the same values fill both lists.
    StringUtil.appendPlaceholders(_stringBuilder, filterCategories.size());
    _stringBuilder.append(")) OR (categoryId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, filterCategories.size());
    // With an empty filter list both IN lists are empty, which SQLite evaluates as false, so no
    // rows are returned.
    _stringBuilder.append(")))  ORDER BY name");
    final String _sql = _stringBuilder.toString();
    // Placeholder total is 1 + 2n. For example, filterCategories ["a", "selectAll"] gives 5: the
    // service id, then a, selectAll for the first list, then a, selectAll again for the categoryId
    // list.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1 + filterCategories.size() + filterCategories.size());
    int _argIndex = 1;
    if (serviceId == null) { _stmt.bindNull(_argIndex); } else { _stmt.bindString(_argIndex, serviceId); }
    _argIndex++;
    // The first loop fills the 'selectAll' IN list and the second fills the categoryId IN list,
    // binding identical values in identical order.
    for (String _item : filterCategories) {
      if (_item == null) { _stmt.bindNull(_argIndex); } else { _stmt.bindString(_argIndex, _item); }
      _argIndex++;
    }
    for (String _item : filterCategories) {
      if (_item == null) { _stmt.bindNull(_argIndex); } else { _stmt.bindString(_argIndex, _item); }
      _argIndex++;
    }
    // The observable part matches getBookables: it recomputes on bookable table changes while
    // observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"bookable"}, false, new Callable<List<Bookable>>() {
      @Override
      @Nullable
      public List<Bookable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final List<Bookable> _result = new ArrayList<Bookable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterBookable(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _stmt.release();
      }
    });
  }


  @Override
  public void clearService(final String serviceId) {
    // This is a blocking call, so it is rejected inside a suspending transaction, as in insertAll.
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and returned in the finally block, so it is
    // released even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearService.acquire();
    if (serviceId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, serviceId); }
    __db.beginTransaction();
    try {
      // The number of deleted rows is ignored; deleting from an empty service succeeds silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearService.release(_stmt);
    }
  }


  @Override
  public void replaceBookables(final List<Bookable> repos, final String serviceId) {
    __db.beginTransaction();
    try {
      // Runs the interface's default Kotlin body with this DAO as receiver. Because it sits inside
      // one outer transaction, all its DAO calls commit or roll back together.
      BookingDao.DefaultImpls.replaceBookables(BookingDao_Impl.this, repos, serviceId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBookables(final List<Bookable> repos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The REPLACE adapter makes a re-fetched list overwrite rows with matching keys instead of
      // failing on them.
      __insertionAdapterOfBookableReplace.insert(repos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void deleteByServiceId(final String serviceId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and released in the same order as in clearService.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByServiceId.acquire();
    if (serviceId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, serviceId); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByServiceId.release(_stmt);
    }
  }


  @Override
  public Flow<List<BookableCategory>> getCategories(final String serviceId) {
    // Reads the separate bookableCategory table, not the category columns flattened into bookable.
    final String _sql = "SELECT * FROM bookableCategory where serviceId = ? ";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (serviceId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, serviceId); }
    // Re-emits the category list whenever the bookableCategory table is invalidated.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"bookableCategory"}, new Callable<List<BookableCategory>>() {
      @Override
      @Nullable
      public List<BookableCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final List<BookableCategory> _result = new ArrayList<BookableCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // This converter uses the bookableCategory column names, which differ from the
            // prefixed flat columns in the bookable table.
            _result.add(__entityCursorConverterBookableCategory(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on finalization because the flow keeps re-running the statement.
        _stmt.release();
      }
    });
  }

  // Binds in exactly the order of the booking column list; insert and update both rely on indexes
  // 1 to 16 matching that list.
  private void __bindBooking(SupportSQLiteStatement statement, Booking entity) {
    __bindText(statement, 1, entity.getId());
    __bindText(statement, 2, entity.getCommunityId());
    // The model's service id goes into the service column, which the paged queries and
    // deleteByServiceId filter on.
    __bindText(statement, 3, entity.getServiceId());
    // Nested bookable, account, company, price, answers and permissions are stored as JSON text
    // through the shared converter.
    __bindText(statement, 4, __converters.toJson(entity.getBookable()));
    __bindText(statement, 5, __converters.toJson(entity.getAccount()));
    __bindText(statement, 6, __converters.toJson(entity.getCompany()));
    // Dates go through dateToMillis as boxed longs, so whatever null the converter returns becomes
    // SQL NULL via __bindLong.
    __bindLong(statement, 7, __converters.dateToMillis(entity.getStartDate()));
    __bindLong(statement, 8, __converters.dateToMillis(entity.getEndDate()));
    __bindText(statement, 9, entity.getFormattedDate());
    __bindText(statement, 10, entity.getDuration());
    __bindText(statement, 11, __converters.toJson(entity.getPrice()));
    // The approval state is stored by enum constant name, and a null state is stored as NULL.
    __bindText(statement, 12, entity.getApprovalState() == null ? null : entity.getApprovalState().name());
    __bindText(statement, 13, entity.getBookingPrefixNumber());
    __bindText(statement, 14, __converters.toJson(entity.getBookingAnswers()));
    __bindText(statement, 15, __converters.toJson(entity.getPermissions()));
    // Column 16 is bound NULL on every insert and update.
    statement.bindNull(16);
  }

  // Resolves each column index by name against the cursor. getColumnIndexOrThrow throws if the
  // query's result set lacks any of these columns.
  private Booking __entityCursorConverterBooking(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
    final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(cursor, "service");
    final int _cursorIndexOfBookable = CursorUtil.getColumnIndexOrThrow(cursor, "bookable");
    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
    final int _cursorIndexOfFormattedDate = CursorUtil.getColumnIndexOrThrow(cursor, "formattedDate");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(cursor, "price");
    final int _cursorIndexOfApprovalState = CursorUtil.getColumnIndexOrThrow(cursor, "approvalState");
    final int _cursorIndexOfBookingPrefixNumber = CursorUtil.getColumnIndexOrThrow(cursor, "bookingPrefixNumber");
    final int _cursorIndexOfBookingAnswers = CursorUtil.getColumnIndexOrThrow(cursor, "bookingAnswers");
    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
    final int _cursorIndexOfFIELD1 = CursorUtil.getColumnIndexOrThrow(cursor, "FIELD1");
    // The id is read without a null check. The approval state goes through valueOf, which throws
    // IllegalArgumentException if the stored name matches no ApprovalState constant.
    return new Booking(cursor.getString(_cursorIndexOfId),
        cursor.isNull(_cursorIndexOfCommunityId) ? null : cursor.getString(_cursorIndexOfCommunityId),
        cursor.isNull(_cursorIndexOfService) ? null : cursor.getString(_cursorIndexOfService),
        __converters.fromJson(cursor.isNull(_cursorIndexOfBookable) ? null : cursor.getString(_cursorIndexOfBookable), Bookable.class),
        __converters.fromJson(cursor.isNull(_cursorIndexOfAccount) ? null : cursor.getString(_cursorIndexOfAccount), Account.class),
        __converters.fromJson(cursor.isNull(_cursorIndexOfCompany) ? null : cursor.getString(_cursorIndexOfCompany), Company.class),
        __converters.millisToDate(cursor.isNull(_cursorIndexOfStartDate) ? null : cursor.getLong(_cursorIndexOfStartDate)),
        __converters.millisToDate(cursor.isNull(_cursorIndexOfEndDate) ? null : cursor.getLong(_cursorIndexOfEndDate)),
        cursor.isNull(_cursorIndexOfFormattedDate) ? null : cursor.getString(_cursorIndexOfFormattedDate),
        cursor.isNull(_cursorIndexOfDuration) ? null : cursor.getString(_cursorIndexOfDuration),
        __converters.fromJson(cursor.isNull(_cursorIndexOfPrice) ? null : cursor.getString(_cursorIndexOfPrice), MonetaryValue.class),
        cursor.isNull(_cursorIndexOfApprovalState) ? null : Booking.ApprovalState.valueOf(cursor.getString(_cursorIndexOfApprovalState)),
        cursor.isNull(_cursorIndexOfBookingPrefixNumber) ? null : cursor.getString(_cursorIndexOfBookingPrefixNumber),
        __converters.fromJson(cursor.isNull(_cursorIndexOfBookingAnswers) ? null : cursor.getString(_cursorIndexOfBookingAnswers), new TypeToken<List<SurveyAnswer>>() {}.getType()),
        __converters.fromJson(cursor.isNull(_cursorIndexOfPermissions) ? null : cursor.getString(_cursorIndexOfPermissions), new TypeToken<List<String>>() {}.getType()));
  }

  // Binds in the order of the bookable column list; index 15 is the boolean and indexes 18 to 21
  // are the category fields.
  private void __bindBookable(SupportSQLiteStatement statement, Bookable entity) {
    __bindText(statement, 1, entity.getId());
    __bindText(statement, 2, entity.getServiceId());
    __bindText(statement, 3, entity.getCommunityId());
    __bindText(statement, 4, entity.getName());
    __bindText(statement, 5, entity.getDescription());
    __bindText(statement, 6, entity.getNote());
    __bindText(statement, 7, entity.getPolicy());
    __bindText(statement, 8, entity.getLocation());
    __bindText(statement, 9, entity.getCapacity());
    __bindText(statement, 10, __converters.toJson(entity.getCoverImage()));
    __bindText(statement, 11, __converters.toJson(entity.getAttachments()));
    __bindText(statement, 12, __converters.toJson(entity.getMedia()));
    __bindText(statement, 13, __converters.toJson(entity.getPricing()));
    __bindText(statement, 14, __converters.toJson(entity.getUpcomingSlots()));
    // The boolean is stored as 1 or 0; the reader treats any non-zero integer as true.
    __bindLong(statement, 15, entity.isApprovalRequired() ? 1L : 0L);
    __bindText(statement, 16, __converters.toJson(entity.getScheme()));
    __bindText(statement, 17, __converters.toJson(entity.getQuestions()));
    // getCategory() is dereferenced four times, so a bookable must carry a non-null category or
    // binding throws a NullPointerException.
    __bindText(statement, 18, entity.getCategory().getId());
    __bindText(statement, 19, entity.getCategory().getName());
    __bindText(statement, 20, entity.getCategory().getIcon());
    __bindText(statement, 21, entity.getCategory().getServiceId());
  }

  // Decodes one bookable row. Its column names mirror the bookable insert list, and categories are
  // rebuilt from the four flattened columns.
  private Bookable __entityCursorConverterBookable(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(cursor, "service");
    final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
    final int _cursorIndexOfPolicy = CursorUtil.getColumnIndexOrThrow(cursor, "policy");
    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
    final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(cursor, "capacity");
    final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(cursor, "coverImage");
    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
    final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(cursor, "media");
    final int _cursorIndexOfPricing = CursorUtil.getColumnIndexOrThrow(cursor, "pricing");
    final int _cursorIndexOfUpcomingSlots = CursorUtil.getColumnIndexOrThrow(cursor, "upcomingSlots");
    final int _cursorIndexOfIsApprovalRequired = CursorUtil.getColumnIndexOrThrow(cursor, "isApprovalRequired");
    final int _cursorIndexOfScheme = CursorUtil.getColumnIndexOrThrow(cursor, "scheme");
    final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(cursor, "questions");
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
    final int _cursorIndexOfCategoryIcon = CursorUtil.getColumnIndexOrThrow(cursor, "categoryIcon");
    final int _cursorIndexOfCategoryServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryServiceId");
    // Arguments follow the Bookable constructor order, not the table's column order: the category
    // comes before the JSON fields here, although it is stored last.
    return new Bookable(cursor.getString(_cursorIndexOfId),
        cursor.isNull(_cursorIndexOfService) ? null : cursor.getString(_cursorIndexOfService),
        cursor.isNull(_cursorIndexOfCommunityId) ? null : cursor.getString(_cursorIndexOfCommunityId),
        cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName),
        cursor.isNull(_cursorIndexOfDescription) ? null : cursor.getString(_cursorIndexOfDescription),
        cursor.isNull(_cursorIndexOfNote) ? null : cursor.getString(_cursorIndexOfNote),
        cursor.isNull(_cursorIndexOfPolicy) ? null : cursor.getString(_cursorIndexOfPolicy),
        cursor.isNull(_cursorIndexOfLocation) ? null : cursor.getString(_cursorIndexOfLocation),
        cursor.isNull(_cursorIndexOfCapacity) ? null : cursor.getString(_cursorIndexOfCapacity),
        new BookableCategory(cursor.getString(_cursorIndexOfCategoryId), cursor.getString(_cursorIndexOfCategoryName), cursor.isNull(_cursorIndexOfCategoryIcon) ? null : cursor.getString(_cursorIndexOfCategoryIcon), cursor.isNull(_cursorIndexOfCategoryServiceId) ? null : cursor.getString(_cursorIndexOfCategoryServiceId)),
        __converters.fromJson(cursor.isNull(_cursorIndexOfCoverImage) ? null : cursor.getString(_cursorIndexOfCoverImage), File.class),
        __converters.fromJson(cursor.isNull(_cursorIndexOfAttachments) ? null : cursor.getString(_cursorIndexOfAttachments), new TypeToken<List<File>>() {}.getType()),
        __converters.fromJson(cursor.isNull(_cursorIndexOfMedia) ? null : cursor.getString(_cursorIndexOfMedia), new TypeToken<List<File>>() {}.getType()),
        __converters.fromJson(cursor.isNull(_cursorIndexOfPricing) ? null : cursor.getString(_cursorIndexOfPricing), BookablePricing.class),
        __converters.fromJson(cursor.isNull(_cursorIndexOfUpcomingSlots) ? null : cursor.getString(_cursorIndexOfUpcomingSlots), new TypeToken<List<BookableSlot>>() {}.getType()),
        cursor.getInt(_cursorIndexOfIsApprovalRequired) != 0,
        __converters.fromJson(cursor.isNull(_cursorIndexOfScheme) ? null : cursor.getString(_cursorIndexOfScheme), BookingScheme.class),
        __converters.fromJson(cursor.isNull(_cursorIndexOfQuestions) ? null : cursor.getString(_cursorIndexOfQuestions), new TypeToken<List<SurveyQuestion>>() {}.getType()));
  }

  // Decodes one bookableCategory row; the id column is read without a null check.
  private BookableCategory __entityCursorConverterBookableCategory(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
    final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
    return new BookableCategory(cursor.getString(_cursorIndexOfId),
        cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName),
        cursor.isNull(_cursorIndexOfIcon) ? null : cursor.getString(_cursorIndexOfIcon),
        cursor.isNull(_cursorIndexOfServiceId) ? null : cursor.getString(_cursorIndexOfServiceId));
  }

  // Maps a Java null to SQL NULL, since bindString does not accept null.
  private static void __bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Takes a boxed Long so that null results from the date converter bind as SQL NULL instead of
  // failing on unboxing.
  private static void __bindLong(SupportSQLiteStatement statement, int index, Long value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  // Double counterpart of __bindText and __bindLong: a null value becomes SQL NULL.
  private static void __bindDouble(SupportSQLiteStatement statement, int index, Double value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindDouble(index, value);
    }
  }
}
