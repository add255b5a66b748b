/*
 * Maps Discount objects to and from rows of the discount table for Room. Every write binds its
 * values through __bindDiscount, so the replace-insert, abort-insert and update adapters share one
 * column order, and the update adds the row key as a twelfth argument. Every read builds objects
 * through __entityCursorConverterDiscount, whether rows come from a paging source or from the
 * single-row Flow. The suspending writes run through CoroutinesRoom.execute, each in its own
 * transaction, and use the adapters and shared statements that the constructor builds before any
 * method can run.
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
 * DiscountDao against the discount table. The service is stored in the service_id column; the offering
 * member is stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscountDao_Impl implements DiscountDao {
  // Database that every adapter, shared statement and query in this class is bound to;
  // transactions are begun and ended on it directly.
  private final RoomDatabase __db;

  // One converter instance serves both directions: expirationDate goes to and from text, createdAt
  // to and from epoch milliseconds, and the member to and from JSON.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  // Adapter used by insert and insertAll: a row whose id already exists is replaced by the new
  // values instead of causing a constraint error.
  private final EntityInsertionAdapter<Discount> __insertionAdapterOfDiscountReplace;

  // Adapter with ABORT conflict handling: a duplicate id makes the statement fail with a
  // constraint error instead of replacing the row.
  private final EntityInsertionAdapter<Discount> __insertionAdapterOfDiscountAbort;

  // Adapter that rewrites all eleven columns of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<Discount> __updateAdapterOfDiscount;

  // Reusable compiled DELETE; each use must pair acquire with release so the statement returns to
  // the shared slot.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByService;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByService;

  public DiscountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 11 follow the column list below, and __bindDiscount fills them in that
    // same order; adding a column means changing the query and the bind helper together.
    this.__insertionAdapterOfDiscountReplace = new EntityInsertionAdapter<Discount>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `discount` (`id`,`service_id`,`title`,`description`,`terms`,`discount`,`expirationDate`,`createdAt`,`fromMember`,`favorite`,`isNew`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Discount entity) {
        __bindDiscount(statement, entity);
      }
    };
    this.__insertionAdapterOfDiscountAbort = new EntityInsertionAdapter<Discount>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `discount` (`id`,`service_id`,`title`,`description`,`terms`,`discount`,`expirationDate`,`createdAt`,`fromMember`,`favorite`,`isNew`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Discount entity) {
        __bindDiscount(statement, entity);
      }
    };
    this.__updateAdapterOfDiscount = new EntityDeletionOrUpdateAdapter<Discount>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `discount` SET `id` = ?,`service_id` = ?,`title` = ?,`description` = ?,`terms` = ?,`discount` = ?,`expirationDate` = ?,`createdAt` = ?,`fromMember` = ?,`favorite` = ?,`isNew` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Discount entity) {
        __bindDiscount(statement, entity);
        // Index 12 is the WHERE id = ? placeholder. The entity's own id is used, so the update
        // touches the row with that id, and nothing changes when no such row exists.
        __bindText(statement, 12, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByService = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM discount WHERE service_id = ?";
      }
    };
    this.__preparedStmtOfDeleteAllByService = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM discount WHERE service_id = ?";
      }
    };
  }

  @Override
  public PagingSource<Integer, Discount> getDiscountsPagedByService(final String serviceId, final String orderBy) {
    // The CASE yields createdAt only when orderBy equals 'created_at', giving newest-first order
    // with _rowid_ as the tie-break; for any other orderBy, or null, the CASE is NULL on every row
    // and order falls back to _rowid_ alone. Example: createdAt values 1000 and 2000 with
    // 'created_at' come out as 2000, 1000; with 'title' they come out in rowid order.
    final String _sql = "SELECT * FROM discount where service_id = ? ORDER BY CASE ? WHEN 'created_at' THEN createdAt END DESC, _rowid_";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    // A null serviceId binds NULL, and service_id = NULL is never true in SQL, so the source then
    // yields no rows.
    if (serviceId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, serviceId); }
    if (orderBy == null) { _stmt.bindNull(2); } else { _stmt.bindString(2, orderBy); }
    // LimitOffsetPagingSource adds LIMIT/OFFSET per page and invalidates itself when the discount
    // table changes, so a new source must be obtained after any write.
    return new LimitOffsetPagingSource<Discount>(_stmt, __db, "discount") {
      @Override
      protected List<Discount> convertRows(final Cursor _cursor) {
        final List<Discount> _result = new ArrayList<Discount>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverterDiscount(_cursor));
        }
        return _result;
      }
    };
  }


  @Override
  public PagingSource<Integer, Discount> getDiscountsByServiceAndOrder(final String serviceId, final String orderBy) {
    // Same query and bindings as getDiscountsPagedByService, so both methods produce equivalent
    // paging sources.
    final String _sql = "SELECT * FROM discount where service_id = ? ORDER BY CASE ? WHEN 'created_at' THEN createdAt END DESC, _rowid_";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    if (serviceId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, serviceId); }
    if (orderBy == null) { _stmt.bindNull(2); } else { _stmt.bindString(2, orderBy); }
    return new LimitOffsetPagingSource<Discount>(_stmt, __db, "discount") {
      @Override
      protected List<Discount> convertRows(final Cursor _cursor) {
        final List<Discount> _result = new ArrayList<Discount>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverterDiscount(_cursor));
        }
        return _result;
      }
    };
  }


  @Override
  public Flow<Discount> getDiscount(final String id) {
    final String _sql = "SELECT * FROM discount where id = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, id); }
    // The Flow re-runs the callable whenever the discount table is written, emitting the current
    // row or null when no row has that id.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"discount"}, new Callable<Discount>() {
      @Override
      @Nullable
      public Discount call() throws Exception {
        // The query runs again on every emission, so the statement cannot be released after one
        // run.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final Discount _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterDiscount(_cursor);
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
        // The pooled statement is returned only when the callable is garbage-collected, because
        // the Flow may re-query it at any time before that.
        _stmt.release();
      }
    });
  }


  @Override
  public Object insertAll(final List<Discount> repos, final Continuation<? super Unit> $completion) {
    // All rows are written in one transaction, so a failure on any row leaves none of them stored;
    // an empty list commits nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDiscountReplace.insert(repos);
          // Marking success before endTransaction is what commits; if insert throws, this line is
          // skipped and endTransaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public Object insert(final Discount discount, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDiscountReplace.insert(discount);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public Object update(final Discount discount, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for this entity; a missing id simply matches no row.
          __updateAdapterOfDiscount.handle(discount);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public Object deleteByService(final String serviceId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired per call and released in the finally block even when
        // the delete throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByService.acquire();
        if (serviceId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, serviceId); }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByService.release(_stmt);
        }
      }
    }, $completion);
  }


  @Override
  public Object deleteAllByService(final String serviceId, final Continuation<? super Unit> $completion) {
    // Runs the same DELETE by service_id as deleteByService, through its own shared statement.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByService.acquire();
        if (serviceId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, serviceId); }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllByService.release(_stmt);
        }
      }
    }, $completion);
  }

  // Fills placeholders 1 to 11 in table column order. Nullable text and long values go through
  // __bindText and __bindLong so that null becomes SQL NULL.
  private void __bindDiscount(SupportSQLiteStatement statement, Discount entity) {
    __bindText(statement, 1, entity.getId());
    __bindText(statement, 2, entity.getServiceId());
    __bindText(statement, 3, entity.getTitle());
    __bindText(statement, 4, entity.getDescription());
    __bindText(statement, 5, entity.getTerms());
    __bindText(statement, 6, entity.getDiscount());
    __bindText(statement, 7, __converters.offsetDateTimeToString(entity.getExpirationDate()));
    // createdAt is stored as a number, which is what lets the paging query sort it with ORDER BY
    // ... DESC.
    __bindLong(statement, 8, __converters.dateToMillis(entity.getCreatedAt()));
    __bindText(statement, 9, __converters.toJson(entity.getFromMember()));
    // Booleans are stored as 1 or 0; the reader turns any non-zero value back into true.
    statement.bindLong(10, entity.getFavorite() ? 1 : 0);
    statement.bindLong(11, entity.isNew() ? 1 : 0);
  }

  // Column indices are looked up by name on each call, so the order of columns in SELECT * does
  // not matter, but a missing column throws. The id is read without a null check, while every
  // other nullable column maps NULL to null before conversion.
  private Discount __entityCursorConverterDiscount(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfService_id = CursorUtil.getColumnIndexOrThrow(cursor, "service_id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
    final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(cursor, "terms");
    final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(cursor, "discount");
    final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(cursor, "expirationDate");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
    final int _cursorIndexOfFromMember = CursorUtil.getColumnIndexOrThrow(cursor, "fromMember");
    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
    return new Discount(cursor.getString(_cursorIndexOfId),
        cursor.isNull(_cursorIndexOfService_id) ? null : cursor.getString(_cursorIndexOfService_id),
        cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle),
        cursor.isNull(_cursorIndexOfDescription) ? null : cursor.getString(_cursorIndexOfDescription),
        cursor.isNull(_cursorIndexOfTerms) ? null : cursor.getString(_cursorIndexOfTerms),
        cursor.isNull(_cursorIndexOfDiscount) ? null : cursor.getString(_cursorIndexOfDiscount),
        __converters.parseOffsetDateTime(cursor.isNull(_cursorIndexOfExpirationDate) ? null : cursor.getString(_cursorIndexOfExpirationDate)),
        __converters.millisToDate(cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getLong(_cursorIndexOfCreatedAt)),
        __converters.fromJson(cursor.isNull(_cursorIndexOfFromMember) ? null : cursor.getString(_cursorIndexOfFromMember), Company.class),
        cursor.getInt(_cursorIndexOfFavorite) != 0,
        cursor.getInt(_cursorIndexOfIsNew) != 0);
  }

  // Binds SQL NULL for a null string, since a null cannot be passed to bindString.
  private static void __bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Checks for null before the Long is unboxed for bindLong, which would otherwise throw
  // NullPointerException.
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
