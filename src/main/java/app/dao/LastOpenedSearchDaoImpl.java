package app.dao;

import F3.k_2;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;

import com.ixretec.ixretec.api.model.LastOpenedItem;
import com.ixretec.ixretec.api.model.UniversalSearchResult;

import hj.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import z3.i_2;
import z3.j_2;
import z3.r_2;
import z3.u_2;
import z3.z_2;

/**
 * DAO for last_opened_search, with rows addressed in deletes and updates by itemId. The search
 * result is stored as JSON text and timestamp as a plain long.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LastOpenedSearchDaoImpl extends LastOpenedItemDao {
  private final r_2 __db;

  private final j_2<LastOpenedItem> __insertionAdapterOfLastOpenedItem;

  private final i_2<LastOpenedItem> __deletionAdapterOfLastOpenedItem;

  private final i_2<LastOpenedItem> __updateAdapterOfLastOpenedItem;

  private final ModelJsonConverter __converters = new ModelJsonConverter();

  private final z_2 __preparedStmtOfDeleteAll;

  public LastOpenedSearchDaoImpl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastOpenedItem = new j_2<LastOpenedItem>(__db) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `last_opened_search` (`itemId`,`communityId`,`categoryName`,`item`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void i(k_2 statement, LastOpenedItem value) {
        if (value.getItemId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, value.getItemId());
        }
        if (value.getCommunityId() == null) {
          statement.a1(2);
        } else {
          statement.q0(2, value.getCommunityId());
        }
        if (value.getCategoryName() == null) {
          statement.a1(3);
        } else {
          statement.q0(3, value.getCategoryName());
        }
        final String _tmp = __converters.universalSearchResultToJson(value.getItem());
        if (_tmp == null) {
          statement.a1(4);
        } else {
          statement.q0(4, _tmp);
        }
        // timestamp is a primitive long, so it is bound on every row with no null branch.
        // getLastOpened sorts on it.
        statement.F0(5, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfLastOpenedItem = new i_2<LastOpenedItem>(__db) {
      @Override
      public String e() {
        return "DELETE FROM `last_opened_search` WHERE `itemId` = ?";
      }

      @Override
      public void i(k_2 statement, LastOpenedItem value) {
        if (value.getItemId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, value.getItemId());
        }
      }
    };
    this.__updateAdapterOfLastOpenedItem = new i_2<LastOpenedItem>(__db) {
      @Override
      public String e() {
        // itemId is bound at 1 as the new value and at 6 as the WHERE key, both from the same
        // getter, so an update never moves a row to another id.
        return "UPDATE OR ABORT `last_opened_search` SET `itemId` = ?,`communityId` = ?,`categoryName` = ?,`item` = ?,`timestamp` = ? WHERE `itemId` = ?";
      }

      @Override
      public void i(k_2 statement, LastOpenedItem value) {
        if (value.getItemId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, value.getItemId());
        }
        if (value.getCommunityId() == null) {
          statement.a1(2);
        } else {
          statement.q0(2, value.getCommunityId());
        }
        if (value.getCategoryName() == null) {
          statement.a1(3);
        } else {
          statement.q0(3, value.getCategoryName());
        }
        final String _tmp = __converters.universalSearchResultToJson(value.getItem());
        if (_tmp == null) {
          statement.a1(4);
        } else {
          statement.q0(4, _tmp);
        }
        statement.F0(5, value.getTimestamp());
        if (value.getItemId() == null) {
          statement.a1(6);
        } else {
          statement.q0(6, value.getItemId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM last_opened_search";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteAll.b();
    // run the delete inside a transaction, then hand the statement back
    __db.e();
    try {
      _stmt.A();
      __db.F();
    } finally {
      __db.j();
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  @Override
  public void insertList(final List<? extends LastOpenedItem> items) {
    __db.d();
    // run the insert inside a transaction
    __db.e();
    try {
      __insertionAdapterOfLastOpenedItem.j(items);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public g_2<List<LastOpenedItem>> getLastOpened(final String communityId) {
    // Newest first, at most five rows per community. For example, with eight rows stored, the
    // three oldest timestamps are left out. Rows with a NULL communityId never match.
    final String _sql = "SELECT * FROM last_opened_search WHERE communityId = ? ORDER BY timestamp DESC LIMIT 5";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.a1(_argIndex);
    } else {
      _statement.q0(_argIndex, communityId);
    }
    // Re-emits whenever last_opened_search changes, so a write through update or insertList
    // refreshes the list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"last_opened_search"}, new Callable<List<LastOpenedItem>>() {
      @Override
      public List<LastOpenedItem> call() throws Exception {
        final Cursor _cursor = D3.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = D3.a_2.d(_cursor, "itemId");
          final int _cursorIndexOfCommunityId = D3.a_2.d(_cursor, "communityId");
          final int _cursorIndexOfCategoryName = D3.a_2.d(_cursor, "categoryName");
          final int _cursorIndexOfItem = D3.a_2.d(_cursor, "item");
          final int _cursorIndexOfTimestamp = D3.a_2.d(_cursor, "timestamp");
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
            // A single row whose item does not parse to a non-null result aborts the whole
            // emission with IllegalStateException.
            _tmpItem = __converters.parseUniversalSearchResult(_tmp);
            if (_tmpItem == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.UniversalSearchResult, but it was null.");
            }
            final long _tmpTimestamp;
            // Read without a null check, matching the primitive timestamp field.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new LastOpenedItem(_tmpItemId,_tmpCommunityId,_tmpCategoryName,_tmpItem,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only on garbage collection, since each table change reruns call() with this same
      // bound statement.
      @Override
      protected void finalize() {
        _statement.i();
      }
    });
  }

  @Override
  public Object update(final LastOpenedItem[] items,
      final Ch.f_2<? super xh.F_2> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<xh.F_2>() {
      @Override
      public xh.F_2 call() throws Exception {
        // INSERT OR REPLACE, so existing rows are overwritten
        __db.e();
        try {
          // INSERT OR REPLACE means re-recording an item whose key is already stored replaces that
          // row. With a newer timestamp, the item moves to the front of getLastOpened.
          __insertionAdapterOfLastOpenedItem.l(items);
          __db.F();
          return xh.F_2.a;
        } finally {
          __db.j();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
