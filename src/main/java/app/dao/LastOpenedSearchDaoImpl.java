/*
 * Keeps a per-community history of opened search results in the last_opened_search table. Each
 * entry's result is stored as JSON and carries a long timestamp, and update and delete match rows
 * by itemId. The blocking writes (insert, insertList, insertVarargs, update and deleteAll) each
 * run in their own transaction, and insertArray does the same batch upsert as a suspending call.
 * getLastOpened exposes the five newest entries for a community as a Flow that re-queries on every
 * table change, so saving an entry with a newer timestamp puts it first.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;

import com.ixretec.ixretec.api.model.LastOpenedItem;
import com.ixretec.ixretec.api.model.UniversalSearchResult;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastOpenedSearchDaoImpl extends LastOpenedItemDao {
  private final RoomDatabase __db;

  // Binds the five columns in order: itemId, communityId, categoryName, item, timestamp.
  private final EntityInsertionAdapter<LastOpenedItem> __insertionAdapterOfLastOpenedItem;

  private final EntityDeletionOrUpdateAdapter<LastOpenedItem> __deletionAdapterOfLastOpenedItem;

  private final EntityDeletionOrUpdateAdapter<LastOpenedItem> __updateAdapterOfLastOpenedItem;

  private final ModelJsonConverter __converters = new ModelJsonConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LastOpenedSearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastOpenedItem = new EntityInsertionAdapter<LastOpenedItem>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an entry that conflicts on a key is overwritten, which refreshes its
        // timestamp instead of failing.
        return "INSERT OR REPLACE INTO `last_opened_search` (`itemId`,`communityId`,`categoryName`,`item`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LastOpenedItem value) {
        if (value.getItemId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getItemId());
        }
        if (value.getCommunityId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCommunityId());
        }
        if (value.getCategoryName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCategoryName());
        }
        // The search result is stored as JSON text, and null JSON becomes SQL NULL. getLastOpened
        // rejects that value if it parses back to null.
        final String _tmp = __converters.universalSearchResultToJson(value.getItem());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // timestamp is a primitive long, so it is bound directly with no null branch.
        statement.bindLong(5, value.getTimestamp());
      }
    };
    // Matches rows by itemId only; the other fields are ignored.
    this.__deletionAdapterOfLastOpenedItem = new EntityDeletionOrUpdateAdapter<LastOpenedItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `last_opened_search` WHERE `itemId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LastOpenedItem value) {
        if (value.getItemId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getItemId());
        }
      }
    };
    this.__updateAdapterOfLastOpenedItem = new EntityDeletionOrUpdateAdapter<LastOpenedItem>(__db) {
      @Override
      public String createQuery() {
        // The same getter fills itemId in both SET and WHERE, so the key stays unchanged. OR ABORT
        // fails this statement on a constraint clash.
        return "UPDATE OR ABORT `last_opened_search` SET `itemId` = ?,`communityId` = ?,`categoryName` = ?,`item` = ?,`timestamp` = ? WHERE `itemId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LastOpenedItem value) {
        if (value.getItemId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getItemId());
        }
        if (value.getCommunityId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCommunityId());
        }
        if (value.getCategoryName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCategoryName());
        }
        final String _tmp = __converters.universalSearchResultToJson(value.getItem());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindLong(5, value.getTimestamp());
        // The sixth placeholder is the WHERE key.
        if (value.getItemId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getItemId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM last_opened_search";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Fails fast when called inside a suspending Room transaction, where this blocking method is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // run the delete inside a transaction, then hand the statement back
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared holder even if the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insertList(final List<? extends LastOpenedItem> items) {
    __db.assertNotSuspendingTransaction();
    // run the insert inside a transaction
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastOpenedItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<LastOpenedItem>> getLastOpened(final String communityId) {
    // Returns entries newest first, capped at five. With seven entries timestamped 1 to 7 for one
    // community, the list holds 7, 6, 5, 4, 3. A null communityId compares as "= NULL" and yields
    // an empty list.
    final String _sql = "SELECT * FROM last_opened_search WHERE communityId = ? ORDER BY timestamp DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    // Re-runs after every change to last_opened_search, so each insert, update or delete pushes a
    // fresh list to collectors.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"last_opened_search"}, new Callable<List<LastOpenedItem>>() {
      @Override
      public List<LastOpenedItem> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfCommunityId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfCategoryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfItem = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "item");
          final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Presized to the row count, which the LIMIT keeps at five or fewer.
          final List<LastOpenedItem> _result = new ArrayList<LastOpenedItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LastOpenedItem _item;
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final UniversalSearchResult _tmpItem;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfItem)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfItem);
            }
            // An entry whose JSON parses to null fails the whole emission with
            // IllegalStateException.
            _tmpItem = __converters.parseUniversalSearchResult(_tmp);
            if (_tmpItem == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.UniversalSearchResult, but it was null.");
            }
            final long _tmpTimestamp;
            // Read without a NULL check, which matches the non-null long that the writers always
            // bind.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new LastOpenedItem(_tmpItemId,_tmpCommunityId,_tmpCategoryName,_tmpItem,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-query of the flow reuses the same statement, so it is released only when this
      // Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The suspending batch upsert: the whole array is written in one transaction, and Unit is
  // delivered through the continuation.
  @Override
  public Object insertArray(final LastOpenedItem[] items,
      final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // INSERT OR REPLACE, so existing rows are overwritten
        __db.beginTransaction();
        try {
          __insertionAdapterOfLastOpenedItem.insert(items);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns an empty list because the converter is created directly as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final LastOpenedItem object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastOpenedItem.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row keyed by the event's itemId. The number of changed rows from handle is
  // discarded.
  @Override
  public void update(final LastOpenedItem event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLastOpenedItem.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts any number of entries in one transaction; with no arguments it writes nothing.
  @Override
  public void insertVarargs(final LastOpenedItem... event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastOpenedItem.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
