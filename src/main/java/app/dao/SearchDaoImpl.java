package app.dao;

import D3.b_2;

import F3.k_2;

import android.database.Cursor;

import com.ixretec.ixretec.api.model.DiscoverItem;
import com.ixretec.ixretec.api.model.Search;
import com.ixretec.ixretec.api.model.SearchResultCategory;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import z3.i_2;
import z3.j_2;
import z3.r_2;
import z3.u_2;
import z3.z_2;

/**
 * Each Search row is keyed by communityId. Its two list fields are written as text produced by
 * Converters and parsed back by Converters on read, so each ToX/parseX pair must agree on the
 * format.
 */
public final class SearchDaoImpl extends SearchDao {
  private final Converters converters = new Converters();

  private final r_2 __db;

  private final j_2<Search> __insertionAdapterOfSearch;

  private final i_2<Search> __deletionAdapterOfSearch;

  private final i_2<Search> __updateAdapterOfSearch;

  private final z_2 __preparedStmtOfClearStatement;

  public SearchDaoImpl(final r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearch = new j_2<Search>(__db) {
      @Override
      public String e() {
        // INSERT OR REPLACE makes a conflicting row get deleted and the new one written in its
        // place. Saving the same key twice therefore leaves one row, not an error.
        return "INSERT OR REPLACE INTO `search` (`communityId`,`discoverItems`,`resultCategories`) VALUES (?,?,?)";
      }

      @Override
      public void i(final k_2 statement, final Search entity) {
        if (entity.getCommunityId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, entity.getCommunityId());
        }
        final String _tmp = converters.discoverItemsToJson(entity.getDiscoverItems());
        if (_tmp == null) {
          statement.a1(2);
        } else {
          statement.q0(2, _tmp);
        }
        final String _tmp_1 = converters.searchResultCategoriesToJson(entity.getResultCategories());
        if (_tmp_1 == null) {
          statement.a1(3);
        } else {
          statement.q0(3, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfSearch = new i_2<Search>(__db) {
      @Override
      public String e() {
        return "DELETE FROM `search` WHERE `communityId` = ?";
      }

      @Override
      public void i(final k_2 statement, final Search entity) {
        if (entity.getCommunityId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, entity.getCommunityId());
        }
      }
    };
    this.__updateAdapterOfSearch = new i_2<Search>(__db) {
      @Override
      public String e() {
        // OR ABORT makes a constraint conflict fail this statement instead of replacing another
        // row.
        return "UPDATE OR ABORT `search` SET `communityId` = ?,`discoverItems` = ?,`resultCategories` = ? WHERE `communityId` = ?";
      }

      @Override
      public void i(final k_2 statement, final Search entity) {
        if (entity.getCommunityId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, entity.getCommunityId());
        }
        final String _tmp = converters.discoverItemsToJson(entity.getDiscoverItems());
        if (_tmp == null) {
          statement.a1(2);
        } else {
          statement.q0(2, _tmp);
        }
        final String _tmp_1 = converters.searchResultCategoriesToJson(entity.getResultCategories());
        if (_tmp_1 == null) {
          statement.a1(3);
        } else {
          statement.q0(3, _tmp_1);
        }
        // Slot 4 is the WHERE key and gets the same communityId as slot 1, so the key column is
        // set to its own value. An entity whose key differs from the stored row matches nothing.
        if (entity.getCommunityId() == null) {
          statement.a1(4);
        } else {
          statement.q0(4, entity.getCommunityId());
        }
      }
    };
    this.__preparedStmtOfClearStatement = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM search";
        return _query;
      }
    };
  }

  /**
   * This is empty because the Converters used here is created by this class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.d();
    final k_2 _stmt = __preparedStmtOfClearStatement.b();
    __db.e();
    try {
      _stmt.A();
      // F() is reached only when A() returns without throwing. The finally block runs j() and then
      // hands the statement back through h() on every path.
      __db.F();
    } finally {
      __db.j();
      __preparedStmtOfClearStatement.h(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<? extends Search> findings) {
    __db.e();
    try {
      // super.replaceAll runs between e() and F(). If it throws, F() is skipped and j() still
      // runs.
      super.replaceAll(findings);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public void insertList(final List<? extends Search> finding) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfSearch.j(finding);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public hj.g_2<Search> getSearches(final String communityId) {
    // `= ?` never matches a row whose communityId is NULL, whatever is bound.
    final String _sql = "SELECT * FROM search WHERE communityId = ?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.a1(_argIndex);
    } else {
      _statement.q0(_argIndex, communityId);
    }
    return androidx.room.a_2.a(__db, false, new String[] {"search"}, new Callable<Search>() {
      @Override
      public Search call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCommunityId = D3.a_2.d(_cursor, "communityId");
          final int _cursorIndexOfDiscoverItems = D3.a_2.d(_cursor, "discoverItems");
          final int _cursorIndexOfResultCategories = D3.a_2.d(_cursor, "resultCategories");
          final Search _result;
          // Only the first matching row is used. With no row the result is null, not an empty
          // Search.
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
            // A NULL column reaches the parser as null.
            final List<DiscoverItem> _tmpDiscoverItems = converters.parseDiscoverItems(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfResultCategories)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfResultCategories);
            }
            final List<SearchResultCategory> _tmpResultCategories = converters.parseSearchResultCategories(_tmp_1);
            _result = new Search(_tmpCommunityId,_tmpDiscoverItems,_tmpResultCategories);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This runs only when the garbage collector finalizes this callable, not after each call().
      // call() can therefore run many times against the same _statement.
      @Override
      protected void finalize() {
        _statement.i();
      }
    });
  }
}
