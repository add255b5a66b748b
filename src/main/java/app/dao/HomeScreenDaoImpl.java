/*
 * Stores one home-screen Page per communityId in the homescreen table. The Page is serialised to
 * JSON by ModelJsonConverter on write and parsed back on read. The blocking writes (insert,
 * insertList, insertVarargs, update and deleteAll) each run in their own transaction, and
 * insertArray does the same batch upsert as a suspending call through CoroutinesRoom.
 * getHomeScreen exposes a Flow that re-runs its query whenever the homescreen table changes. The
 * adapters and the shared DELETE statement are built once in the constructor and reused by every
 * call.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;

import com.ixretec.ixretec.api.model.CommunityHomeScreen;
import com.ixretec.ixretec.ui.homescreen.models.Page;

import kotlinx.coroutines.flow.Flow;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeScreenDaoImpl extends CommunityHomeScreenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CommunityHomeScreen> __insertionAdapterOfCommunityHomeScreen;

  // Deletes by communityId only; the other fields of the passed object are ignored.
  private final EntityDeletionOrUpdateAdapter<CommunityHomeScreen> __deletionAdapterOfCommunityHomeScreen;

  // Rewrites both columns of the row that matches the object's communityId.
  private final EntityDeletionOrUpdateAdapter<CommunityHomeScreen> __updateAdapterOfCommunityHomeScreen;

  private final ModelJsonConverter __converters = new ModelJsonConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HomeScreenDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunityHomeScreen = new EntityInsertionAdapter<CommunityHomeScreen>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a key is overwritten rather than failing.
        return "INSERT OR REPLACE INTO `homescreen` (`communityId`,`page`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CommunityHomeScreen value) {
        if (value.getCommunityId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getCommunityId());
        }
        // The Page is written as JSON text, and null JSON is stored as NULL. If that value parses
        // back to null, getHomeScreen throws.
        final String _tmp = __converters.pageToJson(value.getPage());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfCommunityHomeScreen = new EntityDeletionOrUpdateAdapter<CommunityHomeScreen>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `homescreen` WHERE `communityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CommunityHomeScreen value) {
        if (value.getCommunityId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getCommunityId());
        }
      }
    };
    this.__updateAdapterOfCommunityHomeScreen = new EntityDeletionOrUpdateAdapter<CommunityHomeScreen>(__db) {
      @Override
      public String createQuery() {
        // The same communityId fills both SET and WHERE, so the key is never changed. OR ABORT
        // fails this statement on a constraint clash instead of replacing rows. If no row matches,
        // zero rows change and no error is raised.
        return "UPDATE OR ABORT `homescreen` SET `communityId` = ?,`page` = ? WHERE `communityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CommunityHomeScreen value) {
        if (value.getCommunityId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getCommunityId());
        }
        final String _tmp = __converters.pageToJson(value.getPage());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // The third placeholder is the WHERE key, bound again from the same getter.
        if (value.getCommunityId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCommunityId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM homescreen";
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
  public void insertList(final List<? extends CommunityHomeScreen> screens) {
    __db.assertNotSuspendingTransaction();
    // run the insert inside a transaction
    __db.beginTransaction();
    try {
      // An empty list commits without writing any row.
      __insertionAdapterOfCommunityHomeScreen.insert(screens);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits the screen for communityId, or null when no row matches (including a null communityId).
  // It emits again after every change to homescreen, re-running the query each time.
  @Override
  public Flow<CommunityHomeScreen> getHomeScreen(final String communityId) {
    final String _sql = "SELECT * FROM homescreen WHERE communityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"homescreen"}, new Callable<CommunityHomeScreen>() {
      @Override
      public CommunityHomeScreen call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCommunityId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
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
            // A stored page that parses to null makes the flow fail with IllegalStateException
            // instead of emitting a screen without a page.
            _tmpPage = __converters.parsePage(_tmp);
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

      // Every re-query of the flow reuses the same statement. It is therefore released only when
      // this Callable is garbage-collected, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The suspending form of the batch upsert: the whole array is written in one transaction, and
  // Unit is delivered through the continuation.
  @Override
  public Object insertArray(final CommunityHomeScreen[] screens,
      final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // INSERT OR REPLACE, so existing rows are overwritten
        __db.beginTransaction();
        try {
          __insertionAdapterOfCommunityHomeScreen.insert(screens);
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
  public void insert(final CommunityHomeScreen object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommunityHomeScreen.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row keyed by the event's communityId. The number of changed rows reported by
  // handle is discarded.
  @Override
  public void update(final CommunityHomeScreen event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCommunityHomeScreen.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts any number of screens in one transaction; with no arguments it writes nothing.
  @Override
  public void insertVarargs(final CommunityHomeScreen... event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommunityHomeScreen.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
