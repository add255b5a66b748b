/*
 * Implements FootfallReportDao on a Room database for the footfall_reports table. It provides
 * batched upserts, deletion of every report for one serviceId, a paged list per serviceId and a
 * single-report lookup by id. Writes reuse two helpers built once in the constructor: an insertion
 * adapter that binds the six columns, and a shared DELETE statement. Each read builds a fresh
 * RoomSQLiteQuery per call. createdAt is stored as epoch-millis through ModelJsonConverter and
 * turned back into a Date on read, and both read paths map columns by name in the same way.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import com.ixretec.ixretec.api.model.FootfallReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.paging.PagingSource;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FootfallReportDaoImpl implements FootfallReportDao {
  // The database that every statement and transaction in this class runs against; it is set once
  // by the constructor.
  private final RoomDatabase __db;

  // Binds a FootfallReport to the six placeholders in column order: id, title, description,
  // createdAt, communityId, serviceId. Every insertReports call reuses it.
  private final EntityInsertionAdapter<FootfallReport> __insertionAdapterOfFootfallReport;

  // Converts createdAt between Date and epoch-millis; one instance serves both the write path and
  // the read paths.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  // One reusable compiled DELETE statement. Each caller must acquire it and then release it so
  // that the next call can use it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteForService;

  public FootfallReportDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFootfallReport = new EntityInsertionAdapter<FootfallReport>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a report that conflicts on a key overwrites the stored row instead of
        // failing the whole batch.
        return "INSERT OR REPLACE INTO `footfall_reports` (`id`,`title`,`description`,`createdAt`,`communityId`,`serviceId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FootfallReport value) {
        // A null field becomes SQL NULL rather than an error. Placeholder numbers are 1-based and
        // must match the column list in the query above.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        // The Date is converted before binding. A null result is stored as NULL, and the read
        // paths below refuse to build a report from it if it converts back to null.
        final Long _tmp = __converters.dateToMillis(value.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (value.getCommunityId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCommunityId());
        }
        if (value.getServiceId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getServiceId());
        }
      }
    };
    this.__preparedStmtOfDeleteForService = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null serviceId is bound as "= NULL", which matches no row in SQL, so nothing is
        // deleted.
        final String _query = "DELETE FROM footfall_reports WHERE serviceId = ?";
        return _query;
      }
    };
  }

  // Upserts the whole list as one unit through CoroutinesRoom and delivers Unit through the
  // continuation. If the insert fails part-way, none of the list is kept. An empty list commits
  // without writing any row.
  @Override
  public Object insertReports(final List<FootfallReport> reports,
      final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // run the insert inside a transaction
        __db.beginTransaction();
        try {
          __insertionAdapterOfFootfallReport.insert(reports);
          // endTransaction commits only because this line marks the transaction successful. If
          // insert throws, this line is skipped and the batch rolls back.
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every report whose serviceId matches, inside a transaction, and delivers Unit through
  // the continuation.
  @Override
  public Object deleteByServiceId(final String serviceId, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForService.acquire();
        int _argIndex = 1;
        if (serviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serviceId);
        }
        // run the delete inside a transaction, then hand the statement back
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released in finally, after the transaction ends, so it goes back to
          // the shared holder even when the delete throws.
          __preparedStmtOfDeleteForService.release(_stmt);
        }
      }
    }, $completion);
  }

  // LimitOffsetPagingSource wraps this query with LIMIT/OFFSET for each page and invalidates
  // itself when footfall_reports changes, so inserts and deletes cause a reload. A null serviceId
  // yields no rows. With no ORDER BY, rows arrive in whatever order SQLite returns them.
  @Override
  public PagingSource<Integer, FootfallReport> pagingSource(final String serviceId) {
    final String _sql = "SELECT * FROM footfall_reports WHERE serviceId = ?";
    // The 1 is the number of ? placeholders in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // The table name tells the source which table's changes should invalidate it.
    return new androidx.room.paging.LimitOffsetPagingSource<FootfallReport>(_statement, __db, "footfall_reports") {
      @Override
      protected List<FootfallReport> convertRows(Cursor cursor) {
        // Columns are looked up by name once per page, so the mapping does not depend on the
        // column order of SELECT *. A missing column throws.
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfCommunityId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
        final int _cursorIndexOfServiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
        // The list is presized to the page's row count; for a page of 20 rows it starts with
        // capacity 20.
        final List<FootfallReport> _result = new ArrayList<FootfallReport>(cursor.getCount());
        while (cursor.moveToNext()) {
          final FootfallReport _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final Long _tmpCreatedAt;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          // A report cannot be built without a date. If the converter gives null, the whole page
          // load fails with IllegalStateException.
          final Date _tmpCreatedAt_1 = __converters.millisToDate(_tmpCreatedAt);
          if (_tmpCreatedAt_1 == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          }
          final String _tmpCommunityId;
          if (cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
          }
          final String _tmpServiceId;
          if (cursor.isNull(_cursorIndexOfServiceId)) {
            _tmpServiceId = null;
          } else {
            _tmpServiceId = cursor.getString(_cursorIndexOfServiceId);
          }
          _item = new FootfallReport(_tmpId,_tmpTitle,_tmpDescription,_tmpCreatedAt_1,_tmpCommunityId,_tmpServiceId);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Looks up one report by id. The result is null when no row matches, which includes a null id,
  // because "= NULL" matches nothing.
  @Override
  public Object getReport(final String id, final kotlin.coroutines.Continuation<? super FootfallReport> $completion) {
    final String _sql = "SELECT * FROM footfall_reports WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // This signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // The false argument means this single read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FootfallReport>() {
      @Override
      public FootfallReport call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCommunityId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfServiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final FootfallReport _result;
          // Only the first row is read; any further rows with the same id are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // As in the paging path, a date that converts to null aborts the read with
            // IllegalStateException.
            final Date _tmpCreatedAt_1 = __converters.millisToDate(_tmpCreatedAt);
            if (_tmpCreatedAt_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            _result = new FootfallReport(_tmpId,_tmpTitle,_tmpDescription,_tmpCreatedAt_1,_tmpCommunityId,_tmpServiceId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The query runs only once, so the cursor and the pooled statement are both released
          // here, whether the mapping succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because the needed converter is created directly as a field, so none has
  // to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
