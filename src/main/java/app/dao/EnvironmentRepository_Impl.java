/*
 * Keeps the account's company/community environments in the environment table for Room. One
 * replace adapter writes rows, and each read returns a Flow that re-runs its query whenever the
 * environment table changes; whole rows are rebuilt by __readEnvironment, and single community
 * values by __communityFlow. replaceEnvironments and replaceEnvironment run the superclass
 * implementations inside RoomDatabaseKt.withTransaction, so the inserts and deletes they make
 * through this class commit or roll back together.
 */
package app.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixretec.ixretec.api.model.CommunityEntity;
import com.ixretec.ixretec.api.model.Environment;
import com.ixretec.ixretec.api.model.FullCompany;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * EnvironmentRepository against the environment table: one row per company/community pair of the
 * signed-in account, the active one flagged with isActive = 1. The community and the company are
 * stored as JSON text through ModelJsonConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EnvironmentRepository_Impl extends EnvironmentRepository {
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter: an environment whose id already exists overwrites the stored row.
  private final EntityInsertionAdapter<Environment> __insertionAdapterOfEnvironment;

  // Converts the community and company to and from JSON text for the community and company
  // columns.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  // Shared DELETE that clears every row of the table; it is acquired and released around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEnvironments;

  public EnvironmentRepository_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEnvironment = new EntityInsertionAdapter<Environment>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `environment` (`id`,`communityId`,`companyId`,`community`,`company`,`isActive`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Environment entity) {
        // id, communityId and companyId are bound without a null check, so the entity must supply
        // non-null values for all three.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getCommunityId());
        statement.bindString(3, entity.getCompanyId());
        // A null JSON result is stored as SQL NULL, which later reads as a null community.
        final String _tmp = __converters.communityEntityToJson(entity.getCommunity());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = __converters.companyToJson(entity.getCompany());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        // The active flag is stored as 1 or 0; getEnvironment and getCommunities select on
        // isActive = 1.
        statement.bindLong(6, entity.isActive() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteAllEnvironments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM environment";
      }
    };
  }

  @Override
  public Object insertEnvironments(final List<Environment> events, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All environments are written in one transaction, so a failure on any of them stores
          // none.
          __insertionAdapterOfEnvironment.insert(events);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertEnvironment(final Environment event, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEnvironment.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllEnvironments(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally, so it returns
        // to the shared slot even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEnvironments.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllEnvironments.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceEnvironments(final List<Environment> events, final Continuation<? super Unit> $completion) {
    // The superclass body runs inside withTransaction, so its calls to this class's suspend
    // methods share one transaction and an exception undoes all of them.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> EnvironmentRepository_Impl.super.replaceEnvironments(events, __cont), $completion);
  }

  @Override
  public Object replaceEnvironment(final Environment oldEnvironment, final Environment newEnvironment,
      final Continuation<? super Unit> $completion) {
    // Same transactional wrapper as replaceEnvironments, applied to swapping one environment for
    // another.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> EnvironmentRepository_Impl.super.replaceEnvironment(oldEnvironment, newEnvironment, __cont), $completion);
  }

  @Override
  public Flow<List<Environment>> getEnvironments() {
    // The query takes no arguments; the statement stays acquired for the life of the Flow and is
    // released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM environment", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"environment"}, new Callable<List<Environment>>() {
      @Override
      public List<Environment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Environment> _result = new ArrayList<Environment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readEnvironment(_cursor));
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
  public Flow<Environment> getEnvironment() {
    // If several rows have isActive = 1, the row returned is not fixed, because the query has no
    // ORDER BY; with no active row, the Flow emits null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM environment WHERE isActive = 1 LIMIT 1", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"environment"}, new Callable<Environment>() {
      @Override
      public Environment call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __readEnvironment(_cursor) : null;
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
  public Flow<CommunityEntity> getCommunity(final String communityId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT community FROM environment WHERE communityId = ? LIMIT 1", 1);
    // A null communityId binds NULL, which matches no row, so the Flow emits null.
    if (communityId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, communityId);
    }
    return __communityFlow(_statement);
  }

  // The community of the active environment
  @Override
  public Flow<CommunityEntity> getCommunities() {
    return __communityFlow(RoomSQLiteQuery.acquire("SELECT community FROM environment WHERE isActive = 1 LIMIT 1", 0));
  }

  // Takes ownership of the statement passed in: the statement is re-queried on each change to the
  // table and released only in finalize, so callers must hand over a freshly acquired statement
  // and not release it themselves.
  private Flow<CommunityEntity> __communityFlow(final RoomSQLiteQuery _statement) {
    return CoroutinesRoom.createFlow(__db, false, new String[] {"environment"}, new Callable<CommunityEntity>() {
      @Override
      public CommunityEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Emits null when there is no matching row or when the stored community is NULL, before
          // any JSON parsing is attempted.
          if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
            return null;
          }
          return __converters.parseCommunityEntity(_cursor.getString(0));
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

  // The community may be null, but the company is required: a NULL company column, or JSON that
  // parses to null, throws IllegalStateException and fails the Flow that asked for the row.
  private Environment __readEnvironment(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
    final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
    final int _cursorIndexOfCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "community");
    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    final CommunityEntity _tmpCommunity = __converters.parseCommunityEntity(
        _cursor.isNull(_cursorIndexOfCommunity) ? null : _cursor.getString(_cursorIndexOfCommunity));
    final FullCompany _tmpCompany = __converters.parseFullCompany(
        _cursor.isNull(_cursorIndexOfCompany) ? null : _cursor.getString(_cursorIndexOfCompany));
    if (_tmpCompany == null) {
      throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.FullCompany, but it was null.");
    }
    return new Environment(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfCommunityId),
        _cursor.getString(_cursorIndexOfCompanyId), _tmpCommunity, _tmpCompany,
        _cursor.getInt(_cursorIndexOfIsActive) != 0);
  }

  // Reports no type converters that the database must supply, since ModelJsonConverter is created
  // directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
