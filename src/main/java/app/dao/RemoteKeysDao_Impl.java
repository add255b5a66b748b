/*
 * Keeps one nextKey per listType, presumably for paging, and every operation is a suspend call run
 * through CoroutinesRoom. insertRemoteKey overwrites a conflicting row, deleteRemoteKeys removes
 * the row for one listType, and getRemoteKeys reads it back or returns null. The insertion adapter
 * and the delete statement are built once in the constructor and reused by their calls.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * RemoteKeysDao against the remote_keys table: one paging key per listType.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RemoteKeysDao_Impl implements RemoteKeysDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RemoteKeys> __insertionAdapterOfRemoteKeys;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRemoteKeys;

  public RemoteKeysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemoteKeys = new EntityInsertionAdapter<RemoteKeys>(__db) {
      @Override
      public String createQuery() {
        // A conflicting row is replaced instead of failing, so storing a key again for the same
        // list updates it.
        return "INSERT OR REPLACE INTO `remote_keys` (`listType`,`nextKey`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RemoteKeys entity) {
        if (entity.getListType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getListType());
        }
        // A null nextKey is stored as NULL and comes back as a null Integer from getRemoteKeys,
        // never as 0.
        if (entity.getNextKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getNextKey());
        }
      }
    };
    this.__preparedStmtOfDeleteRemoteKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM remote_keys WHERE listType = ?";
      }
    };
  }

  @Override
  public Object insertRemoteKey(final RemoteKeys remoteKey,
      final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    // True marks the insert as transactional work, and the caller suspends until it has been
    // committed.
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemoteKeys.insert(remoteKey);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteRemoteKeys(final String listType,
      final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRemoteKeys.acquire();
        // A null listType makes the condition listType = NULL, which matches no row, so nothing is
        // deleted.
        if (listType == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, listType);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The shared statement is returned for reuse only after the transaction ends.
          __preparedStmtOfDeleteRemoteKeys.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getRemoteKeys(final String listType,
      final kotlin.coroutines.Continuation<? super RemoteKeys> $completion) {
    // The query is built and bound on the calling thread, before the callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM remote_keys WHERE listType = ?", 1);
    if (listType == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, listType);
    }
    // Lets Room cancel the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False means this read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RemoteKeys>() {
      @Override
      public RemoteKeys call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "listType");
          final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
          final RemoteKeys _result;
          if (_cursor.moveToFirst()) {
            final String _tmpListType = _cursor.getString(_cursorIndexOfListType);
            final Integer _tmpNextKey;
            if (_cursor.isNull(_cursorIndexOfNextKey)) {
              _tmpNextKey = null;
            } else {
              // A present value is read as an int, so only Integer-range keys round-trip.
              _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
            }
            _result = new RemoteKeys(_tmpListType, _tmpNextKey);
          } else {
            // No row for this listType gives null, which callers must handle as no stored key.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so it is released in finally, unlike the LiveData queries
          // that reuse theirs.
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
