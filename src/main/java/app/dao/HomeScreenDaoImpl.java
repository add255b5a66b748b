package app.dao;

import F3.k_2;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;

import com.ixretec.ixretec.api.model.CommunityHomeScreen;
import com.ixretec.ixretec.ui.homescreen.models.Page;

import hj.g_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import z3.i_2;
import z3.j_2;
import z3.r_2;
import z3.u_2;
import z3.z_2;

/**
 * DAO for the homescreen table, with rows addressed by communityId. The page is kept as JSON text
 * from pageToJson and read back through parsePage.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeScreenDaoImpl extends CommunityHomeScreenDao {
  private final r_2 __db;

  private final j_2<CommunityHomeScreen> __insertionAdapterOfCommunityHomeScreen;

  private final i_2<CommunityHomeScreen> __deletionAdapterOfCommunityHomeScreen;

  private final i_2<CommunityHomeScreen> __updateAdapterOfCommunityHomeScreen;

  private final ModelJsonConverter __converters = new ModelJsonConverter();

  private final z_2 __preparedStmtOfDeleteAll;

  public HomeScreenDaoImpl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunityHomeScreen = new j_2<CommunityHomeScreen>(__db) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `homescreen` (`communityId`,`page`) VALUES (?,?)";
      }

      @Override
      public void i(k_2 statement, CommunityHomeScreen value) {
        if (value.getCommunityId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, value.getCommunityId());
        }
        final String _tmp = __converters.pageToJson(value.getPage());
        if (_tmp == null) {
          statement.a1(2);
        } else {
          statement.q0(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfCommunityHomeScreen = new i_2<CommunityHomeScreen>(__db) {
      @Override
      public String e() {
        return "DELETE FROM `homescreen` WHERE `communityId` = ?";
      }

      @Override
      public void i(k_2 statement, CommunityHomeScreen value) {
        if (value.getCommunityId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, value.getCommunityId());
        }
      }
    };
    this.__updateAdapterOfCommunityHomeScreen = new i_2<CommunityHomeScreen>(__db) {
      @Override
      public String e() {
        // communityId is bound twice, as the new value (1) and as the WHERE key (3). Both come
        // from the same getter, so this statement never changes a row's key.
        return "UPDATE OR ABORT `homescreen` SET `communityId` = ?,`page` = ? WHERE `communityId` = ?";
      }

      @Override
      public void i(k_2 statement, CommunityHomeScreen value) {
        if (value.getCommunityId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, value.getCommunityId());
        }
        final String _tmp = __converters.pageToJson(value.getPage());
        if (_tmp == null) {
          statement.a1(2);
        } else {
          statement.q0(2, _tmp);
        }
        if (value.getCommunityId() == null) {
          statement.a1(3);
        } else {
          statement.q0(3, value.getCommunityId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM homescreen";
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
  public void insertList(final List<? extends CommunityHomeScreen> screens) {
    __db.d();
    // run the insert inside a transaction
    __db.e();
    try {
      __insertionAdapterOfCommunityHomeScreen.j(screens);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public g_2<CommunityHomeScreen> getHomeScreen(final String communityId) {
    final String _sql = "SELECT * FROM homescreen WHERE communityId = ?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.a1(_argIndex);
    } else {
      _statement.q0(_argIndex, communityId);
    }
    // The flow reruns the query whenever the homescreen table changes, and emits null while no row
    // exists for the community.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"homescreen"}, new Callable<CommunityHomeScreen>() {
      @Override
      public CommunityHomeScreen call() throws Exception {
        final Cursor _cursor = D3.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCommunityId = D3.a_2.d(_cursor, "communityId");
          final int _cursorIndexOfPage = D3.a_2.d(_cursor, "page");
          final CommunityHomeScreen _result;
          if (_cursor.moveToFirst()) {
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final Page _tmpPage;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPage);
            }
            _tmpPage = __converters.parsePage(_tmp);
            // A page that parses to null aborts this emission with IllegalStateException instead
            // of emitting a screen without a page.
            if (_tmpPage == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.ui.homescreen.models.Page, but it was null.");
            }
            _result = new CommunityHomeScreen(_tmpCommunityId,_tmpPage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is released only when this callable is garbage collected, not after
      // each run, because every table change reruns call() with the same statement.
      @Override
      protected void finalize() {
        _statement.i();
      }
    });
  }

  @Override
  public Object update(final CommunityHomeScreen[] screens,
      final Ch.f_2<? super xh.F_2> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<xh.F_2>() {
      @Override
      public xh.F_2 call() throws Exception {
        // INSERT OR REPLACE, so existing rows are overwritten
        __db.e();
        try {
          // Going through the insert adapter means screens with no stored row are added, where
          // UPDATE OR ABORT would leave them out.
          __insertionAdapterOfCommunityHomeScreen.l(screens);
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
