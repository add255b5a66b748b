/*
 * Stores and reads Service objects in the `services` table through Room on Android, as the
 * concrete form of the abstract ServiceDao. The constructor builds the two write adapters. Both
 * flatten a Service into 19 columns: plain strings and numbers go in as they are, booleans become
 * 1/0, cover, content, config and permissions pass through ModelJsonConverter, and the nested
 * ServiceCategory fills the five cat-prefixed columns. Every write method opens its own database
 * transaction, and the community delete borrows one pooled statement. Reads return LiveData that
 * re-runs its query whenever the `services` table changes and rebuilds each Service, category
 * included, field by field from the cursor.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.ixretec.ixretec.api.model.ContentBlock;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.Service;
import com.ixretec.ixretec.api.model.ServiceCategory;
import com.ixretec.ixretec.api.model.ServiceConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Both warning kinds are silenced for every member of the class, so new unchecked or deprecation
 * warnings added anywhere in it will also go unreported.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceDao2 extends ServiceDao {
  // The Room database that every statement, transaction and LiveData query here runs against; the
  // constructor sets it once and it never changes.
  private final RoomDatabase database;

  // Writes rows with INSERT OR REPLACE; insertService and insertServices both use it, so its bind
  // method decides the stored form of every inserted Service.
  private final EntityInsertionAdapter<Service> insertionAdapter;

  // Rewrites all columns of the row whose id matches; only updateService uses it.
  private final EntityDeletionOrUpdateAdapter<Service> updateAdapter;

  // Shared statement with no placeholders that deletes every row of the services table regardless
  // of community.
  private final SharedSQLiteStatement deleteAllStatement;

  // Shared statement with one placeholder for the community. deleteServices binds it on each call
  // and must release it afterwards so the next acquire can reuse the compiled statement.
  private final SharedSQLiteStatement deleteByCommunityStatement;

  // One converter instance serves both directions for every adapter and query here: writes turn
  // cover, content blocks, config and permissions into strings, and reads parse those strings
  // back. A change to its string format affects rows already stored.
  private final ModelJsonConverter converters = new ModelJsonConverter();

  // Builds the adapter and statement objects only; no SQL runs at construction time.
  public ServiceDao2(final RoomDatabase __db) {
    this.database = __db;
    // The two bind methods below must stay in step with each other; a field added to Service needs
    // a column, a placeholder and a bind index in both.
    this.insertionAdapter = new EntityInsertionAdapter<Service>(__db) {
      @Override
      public String createQuery() {
        // The 19 column names and the 19 placeholders pair up by position, so id is index 1 and
        // catisOther is index 19, as used in bind. OR REPLACE means a row that clashes on a unique
        // or primary key is deleted and the new row is written, so inserting a service that is
        // already stored overwrites all of its columns. The backticks matter mainly for `order`,
        // which is an SQL keyword.
        return "INSERT OR REPLACE INTO `services` (`id`,`name`,`cover`,`icon`,`serviceType`,`communityId`,`order`,`pinned`,`webUrl`,`content`,`config`,`isAdmin`,`isEditor`,`permissions`,`catid`,`catname`,`catorder`,`catcommunityId`,`catisOther`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one Service to indexes 1 to 19. Every nullable value is bound explicitly as NULL
      // rather than skipped. When insertServices reuses this statement for the next element of a
      // list, a skipped index would keep the value bound for the previous element.
      @Override
      public void bind(SupportSQLiteStatement statement, Service entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // The cover is stored as whatever string the converter returns for it; a null result
        // becomes SQL NULL, and on read parseFile receives null for that column.
        final String _tmp = converters.fileToJson(entity.getCover());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIcon());
        }
        if (entity.getServiceType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getServiceType());
        }
        if (entity.getCommunityId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCommunityId());
        }
        // order is bound without a null check, so the column always gets a number for a Service
        // written here.
        statement.bindLong(7, entity.getOrder());
        // pinned is stored strictly as 1 or 0. The pinned = 1 filter in observeCommunityServices
        // depends on true being written as exactly 1.
        final int _tmp_1 = entity.getPinned() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        if (entity.getWebUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getWebUrl());
        }
        final String _tmp_2 = converters.contentBlocksToJson(entity.getContent());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        final String _tmp_3 = converters.serviceConfigToJson(entity.getConfig());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        // isAdmin is tri-state. null stays NULL, true becomes 1 and false becomes 0, so the read
        // side can tell an unknown value apart from false.
        final Integer _tmp_4;
        if (entity.isAdmin() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isAdmin() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        // isEditor follows the same three-way mapping as isAdmin: null becomes NULL, true 1, false
        // 0.
        final Integer _tmp_5;
        if (entity.isEditor() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isEditor() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_5);
        }
        // The permission list is stored as the converter's single string; a null result stores
        // NULL in the permissions column.
        final String _tmp_6 = converters.stringListToJson(entity.getPermissions());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_6);
        }
        // The category has no table of its own. Its id, name, order, community and isOther flag go
        // into the catid to catisOther columns of the same row.
        final ServiceCategory _tmpCategory = entity.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpCategory.getId());
          }
          if (_tmpCategory.getName() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpCategory.getName());
          }
          // Category order is bound without a null check, in the same way as the service's own
          // order.
          statement.bindLong(17, _tmpCategory.getOrder());
          if (_tmpCategory.getCommunityId() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpCategory.getCommunityId());
          }
          // isOther is stored as 1 or 0; the read side treats any non-zero value as true.
          final int _tmp_7 = _tmpCategory.isOther() ? 1 : 0;
          statement.bindLong(19, _tmp_7);
        } else {
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
        }
      }
    };
    // Used only through handle, which binds one entity and runs the UPDATE once.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Service>(__db) {
      @Override
      public String createQuery() {
        // The SET clause writes all 19 columns, id included, and the row is picked by the id bound
        // at index 20. Because the same id is bound in both places, the key itself never changes
        // here. OR ABORT means a constraint failure undoes this statement and throws, and the
        // caller's transaction is then rolled back.
        return "UPDATE OR ABORT `services` SET `id` = ?,`name` = ?,`cover` = ?,`icon` = ?,`serviceType` = ?,`communityId` = ?,`order` = ?,`pinned` = ?,`webUrl` = ?,`content` = ?,`config` = ?,`isAdmin` = ?,`isEditor` = ?,`permissions` = ?,`catid` = ?,`catname` = ?,`catorder` = ?,`catcommunityId` = ?,`catisOther` = ? WHERE `id` = ?";
      }

      // Indexes 1 to 19 mirror the insert adapter's bind exactly; only index 20, the WHERE key, is
      // extra.
      @Override
      public void bind(SupportSQLiteStatement statement, Service entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        final String _tmp = converters.fileToJson(entity.getCover());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIcon());
        }
        if (entity.getServiceType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getServiceType());
        }
        if (entity.getCommunityId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCommunityId());
        }
        statement.bindLong(7, entity.getOrder());
        final int _tmp_1 = entity.getPinned() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        if (entity.getWebUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getWebUrl());
        }
        final String _tmp_2 = converters.contentBlocksToJson(entity.getContent());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        final String _tmp_3 = converters.serviceConfigToJson(entity.getConfig());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.isAdmin() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isAdmin() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.isEditor() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isEditor() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_5);
        }
        final String _tmp_6 = converters.stringListToJson(entity.getPermissions());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_6);
        }
        final ServiceCategory _tmpCategory = entity.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpCategory.getId());
          }
          if (_tmpCategory.getName() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpCategory.getName());
          }
          statement.bindLong(17, _tmpCategory.getOrder());
          if (_tmpCategory.getCommunityId() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpCategory.getCommunityId());
          }
          final int _tmp_7 = _tmpCategory.isOther() ? 1 : 0;
          statement.bindLong(19, _tmp_7);
        } else {
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
        }
        // The id is bound a second time for the WHERE clause.
        if (entity.getId() == null) {
          // With a null id the clause becomes id = NULL, which is never true in SQL, so the update
          // changes no rows.
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getId());
        }
      }
    };
    // Holds no bound state, so callers would only acquire, execute and release it.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the table for every community at once.
        final String _query = "DELETE FROM services";
        return _query;
      }
    };
    // Reuses one compiled statement across calls. Only one caller holds it between acquire and
    // release.
    this.deleteByCommunityStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The plain column comparison means a NULL argument matches no rows.
        final String _query = "DELETE FROM services WHERE communityId = ?";
        return _query;
      }
    };
  }

  // Deletes only the given community's rows; rows of other communities and the pooled statement
  // itself stay untouched.
  @Override
  public void deleteServices(final String communityId) {
    // Room's guard against running this blocking write from coroutine code that holds a suspending
    // transaction this thread cannot join; it throws in that case.
    database.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The release in the finally block gives it
    // back even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteByCommunityStatement.acquire();
    // A null communityId binds NULL. Since communityId = NULL is never true, the call then deletes
    // nothing and raises no error.
    if (communityId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, communityId);
    }
    // The transaction starts after binding. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
    database.beginTransaction();
    try {
      // Returns the number of deleted rows, which is discarded here; deleting zero rows is not an
      // error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // endTransaction must run before the statement is released so that the commit or rollback
      // finishes first. Both calls sit in finally, so they also run on failure.
      database.endTransaction();
      deleteByCommunityStatement.release(_stmt);
    }
  }

  // Runs the inherited replaceServices inside one transaction, so every write it makes commits
  // together or not at all.
  @Override
  public void replaceServices(final String communityId, final List<Service> services) {
    database.beginTransaction();
    try {
      // An exception thrown here skips setTransactionSuccessful, and endTransaction then discards
      // every change the inherited method made.
      super.replaceServices(communityId, services);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Emits the community's full list of services, sorted, and emits again after each change to the
  // services table while the LiveData is observed.
  @Override
  public LiveData<List<Service>> observeServices(final String communityId) {
    // ORDER BY uses the service's own order column, not the category's catorder. Rows with equal
    // order values come back in no guaranteed order.
    final String _sql = "SELECT * FROM services WHERE communityId = ? ORDER BY `order` ASC";
    // Takes a pooled query object sized for one argument. It is bound once here and reused by
    // every re-run of the callable, and it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (communityId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, communityId);
    }
    // The table list tells Room to re-run call whenever services is invalidated while the LiveData
    // is active. false means the query does not run inside a transaction. The callable runs on
    // Room's query executor, not on the caller's thread.
    return database.getInvalidationTracker().createLiveData(new String[]{"services"}, false, new Callable<List<Service>>() {
      @Override
      public List<Service> call() throws Exception {
        // false asks Room not to copy the cursor into memory first, and null passes no
        // cancellation signal, so the query always runs to completion.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run rather than hard-coded, so the
          // SELECT * column order does not matter. getColumnIndexOrThrow throws if a named column
          // is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditor");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfCatName = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfCatOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "catorder");
          final int _cursorIndexOfCatCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "catcommunityId");
          final int _cursorIndexOfCatIsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "catisOther");
          // The list is sized from the row count up front. With no matching rows the result is an
          // empty list, never null.
          final List<Service> _result = new ArrayList<Service>(_cursor.getCount());
          // Each pass reads one row in query order and appends exactly one Service, so the list
          // order matches the ORDER BY.
          while (_cursor.moveToNext()) {
            final Service _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCover);
            }
            final File _tmpCover;
            // A NULL cover column passes null to parseFile; what comes back for null depends on
            // the converter.
            _tmpCover = converters.parseFile(_tmp);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final int _tmpOrder;
            // getInt on a NULL order column would give 0, so such a row sorts and reads as order
            // 0.
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            // Any non-zero stored value reads as pinned, not just 1. For example, a stored 2 gives
            // true here but is excluded by the pinned = 1 filter in observeCommunityServices.
            _tmpPinned = _tmp_1 != 0;
            final String _tmpWebUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWebUrl = null;
            } else {
              _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContent);
            }
            final List<ContentBlock> _tmpContent;
            // Content is parsed again on every re-run, so each emission holds fresh ContentBlock
            // objects rather than ones shared with earlier emissions.
            _tmpContent = converters.parseContentBlocks(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConfig);
            }
            final ServiceConfig _tmpConfig;
            _tmpConfig = converters.parseServiceConfig(_tmp_3);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            // The intermediate Integer keeps NULL distinct from 0. For example, a NULL column
            // yields isAdmin null, and a stored 0 yields false.
            if (_tmp_4 == null) {
              _tmpIsAdmin = null;
            } else {
              _tmpIsAdmin = _tmp_4 != 0;
            }
            final Boolean _tmpIsEditor;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsEditor)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditor);
            }
            if (_tmp_5 == null) {
              _tmpIsEditor = null;
            } else {
              _tmpIsEditor = _tmp_5 != 0;
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmpPermissions;
            // Permissions come back through parseStringList; a NULL column hands it null.
            _tmpPermissions = converters.parseStringList(_tmp_6);
            final ServiceCategory _tmpCategory;
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfCatId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfCatId);
            }
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfCatName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfCatName);
            }
            final int _tmpOrder_1;
            // As with the service order, a NULL catorder reads as 0.
            _tmpOrder_1 = _cursor.getInt(_cursorIndexOfCatOrder);
            final String _tmpCommunityId_1;
            if (_cursor.isNull(_cursorIndexOfCatCommunityId)) {
              _tmpCommunityId_1 = null;
            } else {
              _tmpCommunityId_1 = _cursor.getString(_cursorIndexOfCatCommunityId);
            }
            final boolean _tmpIsOther;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCatIsOther);
            _tmpIsOther = _tmp_7 != 0;
            // A category object is built for every row, even when all cat columns are NULL.
            // Callers therefore never see a null category from these reads, only one with null
            // fields.
            _tmpCategory = new ServiceCategory(_tmpId_1,_tmpName_1,_tmpOrder_1,_tmpCommunityId_1,_tmpIsOther);
            // The Service constructor takes the category third, right after name, which differs
            // from the column order. The arguments must follow the constructor's order, not the
            // table's.
            _item = new Service(_tmpId,_tmpName,_tmpCategory,_tmpCover,_tmpIcon,_tmpServiceType,_tmpCommunityId,_tmpOrder,_tmpPinned,_tmpWebUrl,_tmpContent,_tmpConfig,_tmpIsAdmin,_tmpIsEditor,_tmpPermissions);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a converter or constructor throws partway through the
          // rows.
          _cursor.close();
        }
      }

      // Releases the pooled query only when this callable is garbage-collected. The bound
      // statement is therefore held and reused for the whole life of the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes the first ban service (store or horeca) of a community.
  @Override
  public LiveData<Service> observeService(final String communityId) {
    // IN accepts exactly the two listed serviceType values. LIMIT 1 without ORDER BY leaves it to
    // SQLite which of several matching rows comes back.
    final String _sql = "SELECT * FROM services WHERE communityId = ? AND serviceType IN ('storeban', 'horeca_ban') LIMIT 1";
    // One argument slot, for the community; the two type values are written into the SQL text and
    // are not bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (communityId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, communityId);
    }
    // Re-runs on any change to the services table, even when the change touches another community
    // or another type, and emits the freshly read row each time.
    return database.getInvalidationTracker().createLiveData(new String[]{"services"}, false, new Callable<Service>() {
      @Override
      public Service call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditor");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfCatName = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfCatOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "catorder");
          final int _cursorIndexOfCatCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "catcommunityId");
          final int _cursorIndexOfCatIsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "catisOther");
          final Service _result;
          // moveToFirst is false when no row matches, and the LiveData then emits null instead of
          // throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCover);
            }
            final File _tmpCover;
            _tmpCover = converters.parseFile(_tmp);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              // The serviceType read here is always one of the two values named in the IN list,
              // because the WHERE clause admits no others.
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_1 != 0;
            final String _tmpWebUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWebUrl = null;
            } else {
              _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContent);
            }
            final List<ContentBlock> _tmpContent;
            _tmpContent = converters.parseContentBlocks(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConfig);
            }
            final ServiceConfig _tmpConfig;
            _tmpConfig = converters.parseServiceConfig(_tmp_3);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            if (_tmp_4 == null) {
              _tmpIsAdmin = null;
            } else {
              _tmpIsAdmin = _tmp_4 != 0;
            }
            final Boolean _tmpIsEditor;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsEditor)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditor);
            }
            if (_tmp_5 == null) {
              _tmpIsEditor = null;
            } else {
              _tmpIsEditor = _tmp_5 != 0;
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmpPermissions;
            _tmpPermissions = converters.parseStringList(_tmp_6);
            final ServiceCategory _tmpCategory;
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfCatId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfCatId);
            }
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfCatName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfCatName);
            }
            final int _tmpOrder_1;
            _tmpOrder_1 = _cursor.getInt(_cursorIndexOfCatOrder);
            final String _tmpCommunityId_1;
            if (_cursor.isNull(_cursorIndexOfCatCommunityId)) {
              _tmpCommunityId_1 = null;
            } else {
              _tmpCommunityId_1 = _cursor.getString(_cursorIndexOfCatCommunityId);
            }
            final boolean _tmpIsOther;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCatIsOther);
            _tmpIsOther = _tmp_7 != 0;
            _tmpCategory = new ServiceCategory(_tmpId_1,_tmpName_1,_tmpOrder_1,_tmpCommunityId_1,_tmpIsOther);
            // Only one row is ever mapped, so building one Service here is the whole result.
            _result = new Service(_tmpId,_tmpName,_tmpCategory,_tmpCover,_tmpIcon,_tmpServiceType,_tmpCommunityId,_tmpOrder,_tmpPinned,_tmpWebUrl,_tmpContent,_tmpConfig,_tmpIsAdmin,_tmpIsEditor,_tmpPermissions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally, so a parsing failure still frees the cursor before the exception
          // reaches Room.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same release-on-collection rule as in observeServices: the query stays bound with this
        // community until the callable is collected.
        _statement.release();
      }
    });
  }

  // Emits the first service of the given type in the community, or null when none exists.
  @Override
  public LiveData<Service> observeServiceByType(final String communityId,
      final String serviceType) {
    // There is no LIMIT, so every matching row is fetched but only the first is mapped; any
    // further rows are ignored.
    final String _sql = "SELECT * FROM services WHERE communityId = ? AND serviceType = ?";
    // Two argument slots, filled in the order the placeholders appear: community first, then type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (communityId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, communityId);
    }
    // Either argument being null binds NULL, and = NULL matches no row, so the LiveData then emits
    // null.
    if (serviceType == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, serviceType);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"services"}, false, new Callable<Service>() {
      @Override
      public Service call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditor");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfCatName = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfCatOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "catorder");
          final int _cursorIndexOfCatCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "catcommunityId");
          final int _cursorIndexOfCatIsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "catisOther");
          final Service _result;
          // When several rows share this community and type, which one is mapped depends on
          // SQLite's row order, since the query has no ORDER BY.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCover);
            }
            final File _tmpCover;
            _tmpCover = converters.parseFile(_tmp);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              // For a matched row this always equals the serviceType argument, because the WHERE
              // clause compares it for equality.
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_1 != 0;
            final String _tmpWebUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWebUrl = null;
            } else {
              _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContent);
            }
            final List<ContentBlock> _tmpContent;
            _tmpContent = converters.parseContentBlocks(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConfig);
            }
            final ServiceConfig _tmpConfig;
            _tmpConfig = converters.parseServiceConfig(_tmp_3);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            if (_tmp_4 == null) {
              _tmpIsAdmin = null;
            } else {
              _tmpIsAdmin = _tmp_4 != 0;
            }
            final Boolean _tmpIsEditor;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsEditor)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditor);
            }
            if (_tmp_5 == null) {
              _tmpIsEditor = null;
            } else {
              _tmpIsEditor = _tmp_5 != 0;
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmpPermissions;
            _tmpPermissions = converters.parseStringList(_tmp_6);
            final ServiceCategory _tmpCategory;
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfCatId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfCatId);
            }
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfCatName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfCatName);
            }
            final int _tmpOrder_1;
            _tmpOrder_1 = _cursor.getInt(_cursorIndexOfCatOrder);
            final String _tmpCommunityId_1;
            if (_cursor.isNull(_cursorIndexOfCatCommunityId)) {
              _tmpCommunityId_1 = null;
            } else {
              _tmpCommunityId_1 = _cursor.getString(_cursorIndexOfCatCommunityId);
            }
            final boolean _tmpIsOther;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCatIsOther);
            _tmpIsOther = _tmp_7 != 0;
            _tmpCategory = new ServiceCategory(_tmpId_1,_tmpName_1,_tmpOrder_1,_tmpCommunityId_1,_tmpIsOther);
            _result = new Service(_tmpId,_tmpName,_tmpCategory,_tmpCover,_tmpIcon,_tmpServiceType,_tmpCommunityId,_tmpOrder,_tmpPinned,_tmpWebUrl,_tmpContent,_tmpConfig,_tmpIsAdmin,_tmpIsEditor,_tmpPermissions);
          } else {
            // No matching row gives null, the same result as a null argument.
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

  // Emits only the community's pinned services, sorted by their order column, and emits again on
  // every change to the table.
  @Override
  public LiveData<List<Service>> observeCommunityServices(final String communityId) {
    // pinned = 1 matches true exactly as the insert and update adapters store it. For example, a
    // service saved with pinned false is stored as 0 and is left out of this list.
    final String _sql = "SELECT * FROM services WHERE communityId = ? AND pinned = 1 ORDER BY `order` ASC";
    // One argument slot, for the community; the pinned value is written into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (communityId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, communityId);
    }
    // Any write to services triggers a re-run, including writes that do not change this list, so
    // observers can receive an equal list again.
    return database.getInvalidationTracker().createLiveData(new String[]{"services"}, false, new Callable<List<Service>>() {
      @Override
      public List<Service> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditor");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfCatName = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfCatOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "catorder");
          final int _cursorIndexOfCatCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "catcommunityId");
          final int _cursorIndexOfCatIsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "catisOther");
          final List<Service> _result = new ArrayList<Service>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Service _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCover);
            }
            final File _tmpCover;
            _tmpCover = converters.parseFile(_tmp);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            // Every row here passed pinned = 1, so this flag is always true in the emitted
            // services.
            _tmpPinned = _tmp_1 != 0;
            final String _tmpWebUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWebUrl = null;
            } else {
              _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContent);
            }
            final List<ContentBlock> _tmpContent;
            _tmpContent = converters.parseContentBlocks(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConfig);
            }
            final ServiceConfig _tmpConfig;
            _tmpConfig = converters.parseServiceConfig(_tmp_3);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            if (_tmp_4 == null) {
              _tmpIsAdmin = null;
            } else {
              _tmpIsAdmin = _tmp_4 != 0;
            }
            final Boolean _tmpIsEditor;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsEditor)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditor);
            }
            if (_tmp_5 == null) {
              _tmpIsEditor = null;
            } else {
              _tmpIsEditor = _tmp_5 != 0;
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmpPermissions;
            _tmpPermissions = converters.parseStringList(_tmp_6);
            final ServiceCategory _tmpCategory;
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfCatId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfCatId);
            }
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfCatName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfCatName);
            }
            final int _tmpOrder_1;
            _tmpOrder_1 = _cursor.getInt(_cursorIndexOfCatOrder);
            final String _tmpCommunityId_1;
            if (_cursor.isNull(_cursorIndexOfCatCommunityId)) {
              _tmpCommunityId_1 = null;
            } else {
              _tmpCommunityId_1 = _cursor.getString(_cursorIndexOfCatCommunityId);
            }
            final boolean _tmpIsOther;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCatIsOther);
            _tmpIsOther = _tmp_7 != 0;
            _tmpCategory = new ServiceCategory(_tmpId_1,_tmpName_1,_tmpOrder_1,_tmpCommunityId_1,_tmpIsOther);
            // Mapping is identical to observeServices; only the WHERE clause differs, so a change
            // to one mapping should be copied to the other.
            _item = new Service(_tmpId,_tmpName,_tmpCategory,_tmpCover,_tmpIcon,_tmpServiceType,_tmpCommunityId,_tmpOrder,_tmpPinned,_tmpWebUrl,_tmpContent,_tmpConfig,_tmpIsAdmin,_tmpIsEditor,_tmpPermissions);
            _result.add(_item);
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

  // Emits the service with the given id, or null when none is stored.
  @Override
  public LiveData<Service> observeServiceById(final String id) {
    // Filters on id alone, across all communities. Only the first matching row is mapped.
    final String _sql = "SELECT * FROM services WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, which matches no row, so the LiveData emits null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"services"}, false, new Callable<Service>() {
      @Override
      public Service call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditor");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfCatName = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfCatOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "catorder");
          final int _cursorIndexOfCatCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "catcommunityId");
          final int _cursorIndexOfCatIsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "catisOther");
          final Service _result;
          // An empty cursor means the id is not stored, or its row was deleted since the last run;
          // either way observers receive null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // For a found row this equals the id argument, since the WHERE clause matched on it.
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCover);
            }
            final File _tmpCover;
            _tmpCover = converters.parseFile(_tmp);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_1 != 0;
            final String _tmpWebUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWebUrl = null;
            } else {
              _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContent);
            }
            final List<ContentBlock> _tmpContent;
            _tmpContent = converters.parseContentBlocks(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConfig);
            }
            final ServiceConfig _tmpConfig;
            _tmpConfig = converters.parseServiceConfig(_tmp_3);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            if (_tmp_4 == null) {
              _tmpIsAdmin = null;
            } else {
              _tmpIsAdmin = _tmp_4 != 0;
            }
            final Boolean _tmpIsEditor;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsEditor)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditor);
            }
            if (_tmp_5 == null) {
              _tmpIsEditor = null;
            } else {
              _tmpIsEditor = _tmp_5 != 0;
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmpPermissions;
            _tmpPermissions = converters.parseStringList(_tmp_6);
            final ServiceCategory _tmpCategory;
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfCatId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfCatId);
            }
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfCatName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfCatName);
            }
            final int _tmpOrder_1;
            _tmpOrder_1 = _cursor.getInt(_cursorIndexOfCatOrder);
            final String _tmpCommunityId_1;
            if (_cursor.isNull(_cursorIndexOfCatCommunityId)) {
              _tmpCommunityId_1 = null;
            } else {
              _tmpCommunityId_1 = _cursor.getString(_cursorIndexOfCatCommunityId);
            }
            final boolean _tmpIsOther;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCatIsOther);
            _tmpIsOther = _tmp_7 != 0;
            _tmpCategory = new ServiceCategory(_tmpId_1,_tmpName_1,_tmpOrder_1,_tmpCommunityId_1,_tmpIsOther);
            _result = new Service(_tmpId,_tmpName,_tmpCategory,_tmpCover,_tmpIcon,_tmpServiceType,_tmpCommunityId,_tmpOrder,_tmpPinned,_tmpWebUrl,_tmpContent,_tmpConfig,_tmpIsAdmin,_tmpIsEditor,_tmpPermissions);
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
        // Releases the pooled single-argument query once the callable is collected, like the other
        // observe methods.
        _statement.release();
      }
    });
  }

  // Inserts or replaces one service inside its own transaction.
  @Override
  public void insertService(final Service service) {
    // Same guard as in deleteServices; it throws before any transaction is opened.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Because the adapter uses OR REPLACE, inserting a service whose key is already stored
      // replaces that row instead of failing.
      insertionAdapter.insert(service);
      // Reached only when insert returned normally. Otherwise endTransaction rolls back and the
      // exception propagates to the caller.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Writes the whole list in one transaction. The adapter binds and runs the shared statement once
  // per element, so either every row is written or, after an exception, none are. An empty list
  // commits without writing anything.
  @Override
  public void insertServices(final List<Service> services) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Elements are written in list order. If two elements clash on a key, the later one replaces
      // the earlier one because of OR REPLACE.
      insertionAdapter.insert(services);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Overwrites the stored row that has the same id. A service whose id is not stored, or is null,
  // changes nothing and raises no error.
  @Override
  public void updateService(final Service service) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE once. Its count of affected rows is discarded,
      // so callers cannot tell whether a row matched.
      updateAdapter.handle(service);
      // Skipped when the UPDATE aborts on a constraint, so endTransaction rolls the change back
      // and the exception propagates.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Returns Collections.emptyList(), a shared immutable list, so callers cannot add entries to it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
