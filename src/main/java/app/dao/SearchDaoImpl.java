/*
 * Stores Search records in the `search` table of a Room database, with discover items and result
 * categories held as JSON text that a ModelJsonConverter produces and parses. Inserts go through
 * an INSERT OR REPLACE adapter, updates through an adapter that finds rows by communityId, and a
 * shared DELETE empties the table. getSearches exposes one community's record as a Flow that
 * queries again whenever the table changes. Each write runs in its own transaction: insertArray
 * does so from a coroutine, and the other writes block the caller.
 */
package app.dao;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.ixretec.ixretec.api.model.DiscoverItem;
import com.ixretec.ixretec.api.model.Search;
import com.ixretec.ixretec.api.model.SearchResultCategory;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class SearchDaoImpl extends SearchDao {
  /**
   * Pairs discoverItemsToJson with parseDiscoverItems and searchResultCategoriesToJson with
   * parseSearchResultCategories; each pair must agree on format, or stored rows stop reading back.
   */
  private final ModelJsonConverter converters = new ModelJsonConverter();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Search> __insertionAdapterOfSearch;

  private final EntityDeletionOrUpdateAdapter<Search> __deletionAdapterOfSearch;

  private final EntityDeletionOrUpdateAdapter<Search> __updateAdapterOfSearch;

  private final SharedSQLiteStatement __preparedStmtOfClearStatement;

  public SearchDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Used by insert, insertList, insertVarargs and insertArray. A row that clashes on a key with
    // an existing one replaces it instead of failing.
    this.__insertionAdapterOfSearch = new EntityInsertionAdapter<Search>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search` (`communityId`,`discoverItems`,`resultCategories`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Search entity) {
        if (entity.getCommunityId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCommunityId());
        }
        final String _tmp = converters.discoverItemsToJson(entity.getDiscoverItems());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = converters.searchResultCategoriesToJson(entity.getResultCategories());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
      }
    };
    // Binds only communityId, so deleting a Search matches rows by that column alone, whatever the
    // other fields hold.
    this.__deletionAdapterOfSearch = new EntityDeletionOrUpdateAdapter<Search>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `search` WHERE `communityId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Search entity) {
        if (entity.getCommunityId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCommunityId());
        }
      }
    };
    // Four placeholders: the first three set the new values and the fourth picks the row by
    // communityId. OR ABORT stops this one statement on a constraint clash.
    this.__updateAdapterOfSearch = new EntityDeletionOrUpdateAdapter<Search>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `search` SET `communityId` = ?,`discoverItems` = ?,`resultCategories` = ? WHERE `communityId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Search entity) {
        if (entity.getCommunityId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCommunityId());
        }
        final String _tmp = converters.discoverItemsToJson(entity.getDiscoverItems());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = converters.searchResultCategoriesToJson(entity.getResultCategories());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        // The WHERE uses the record's current communityId, so update finds the row by the same
        // value it writes back; a Search whose communityId has no row changes nothing.
        if (entity.getCommunityId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCommunityId());
        }
      }
    };
    this.__preparedStmtOfClearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Room's check that this blocking method is not called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // setTransactionSuccessful() is reached only when executeUpdateDelete() returns without throwing. The finally block runs endTransaction() and then
      // hands the statement back through release() on every path.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearStatement.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<? extends Search> findings) {
    // Database calls made by the superclass body join this transaction, so they commit together or
    // roll back together.
    __db.beginTransaction();
    try {
      // super.replaceAll runs between beginTransaction() and setTransactionSuccessful(). If it throws, setTransactionSuccessful() is skipped and endTransaction() still
      // runs.
      super.replaceAll(findings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<? extends Search> finding) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Items are written in list order, so when two clash on a key the later one remains; an
      // empty list writes nothing.
      __insertionAdapterOfSearch.insert(finding);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public kotlinx.coroutines.flow.Flow<Search> getSearches(final String communityId) {
    final String _sql = "SELECT * FROM search WHERE communityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    // Emits a new Search whenever any write touches `search`. The query object stays bound to this
    // communityId for every run and is released in finalize.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"search"}, new Callable<Search>() {
      @Override
      public Search call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCommunityId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfDiscoverItems = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "discoverItems");
          final int _cursorIndexOfResultCategories = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resultCategories");
          final Search _result;
          // Only the first row is used, and a community with no row emits null.
          if (_cursor.moveToFirst()) {
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDiscoverItems)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDiscoverItems);
            }
            final List<DiscoverItem> _tmpDiscoverItems = converters.parseDiscoverItems(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfResultCategories)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfResultCategories);
            }
            final List<SearchResultCategory> _tmpResultCategories = converters.parseSearchResultCategories(_tmp_1);
            // Search is built through its constructor, so all three values are read and converted
            // before the object exists.
            _result = new Search(_tmpCommunityId,_tmpDiscoverItems,_tmpResultCategories);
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
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final Search object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearch.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertArray(final Search[] event, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    // The true flag makes Room run the callable on its transaction dispatcher while the caller
    // suspends until it finishes; the returned Object is the coroutine result.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All array elements go in under one transaction, so a failure on any element skips
          // setTransactionSuccessful and none of them are kept.
          __insertionAdapterOfSearch.insert(event);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insertVarargs(final Search... event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearch.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Search event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the UPDATE for this one Search. Its row count is dropped, so
      // updating a communityId that has no row is silent.
      __updateAdapterOfSearch.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
