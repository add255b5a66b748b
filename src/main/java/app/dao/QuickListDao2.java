/*
 * Stores QuickList objects as rows of the quicklists table in a Room database and reads them back
 * as a Flow, a LiveData, suspend calls and blocking calls. Adapters built once in the constructor
 * bind fifteen columns in one fixed order. A shared converter turns the image, companies and
 * accounts values into JSON text and back. The EntityCounts fields are spread over four counts_
 * columns. Every read rebuilds a QuickList from a row in the reverse order. The two methods that
 * pass work to the superclass, replaceQuickLists and saveQuickList, wrap it in a transaction on
 * the same database handle.
 */
package app.dao;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.ixretec.ixretec.api.model.AccountsForCompanies;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.EntityCounts;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.QuickList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuickListDao2 extends QuickListDao {
  // Database handle used by every adapter, query and transaction in this class. The begin and end
  // calls all go through it, so transactions opened by methods called from inside one of them nest
  // in the outer one.
  private final androidx.room.RoomDatabase __db;

  // One converter instance serves every bind and every read. A null string returned by one of its
  // ToJson methods is stored as SQL NULL, and a NULL column reaches its parse methods as a null
  // string.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  // Upserting adapter: a row that conflicts with a stored row replaces it whole. insertQuickLists
  // uses it.
  private final androidx.room.EntityInsertionAdapter<QuickList> __insertAdapterOfQuickList;

  // Keep-first adapter: an insert that conflicts with a stored row is skipped and the stored row
  // is left as it is. insertQuickList uses it.
  private final androidx.room.EntityInsertionAdapter<QuickList> __insertionAdapterOfQuickList;

  // Rewrites all fifteen columns of the row matched by id. OR ABORT makes a constraint failure
  // abort this statement.
  private final androidx.room.EntityDeletionOrUpdateAdapter<QuickList> __updateAdapterOfQuickList;

  // Deletes by id alone; no other field of the passed QuickList matters.
  private final androidx.room.EntityDeletionOrUpdateAdapter<QuickList> __deletionAdapterOfQuickList;

  // Bulk delete with no arguments. It is compiled once and handed out and taken back through
  // acquire and release on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllQuickLists;

  public QuickListDao2(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfQuickList = new androidx.room.EntityInsertionAdapter<QuickList>(__db) {
      @Override
      public String createQuery() {
        // The fifteen placeholders follow this column list. bind below must give each column the
        // same index, so a new field means editing both the list and every bind body.
        return "INSERT OR REPLACE INTO `quicklists` (`id`,`communityId`,`name`,`description`,`isPrivate`,`count`,`accountCount`,`isFavorite`,`image`,`companies`,`accounts`,`counts_community`,`counts_company`,`counts_household`,`counts_serviceProvider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, QuickList entity) {
        // Nullable strings are bound as SQL NULL rather than as an empty string. The readers check
        // isNull, so a null id or name comes back as null.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCommunityId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCommunityId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        // Booleans are stored as 1 or 0. The readers treat any nonzero value as true.
        final int _tmp = entity.isPrivate() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getCount());
        statement.bindLong(7, entity.getAccountCount());
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        // Nested objects are stored as JSON text in one column each, so SQL cannot filter on their
        // contents.
        final String _tmp_2 = __converters.fileToJson(entity.getImage());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __converters.companiesToJson(entity.getCompanies());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        final String _tmp_4 = __converters.accountsForCompaniesToJson(entity.getAccounts());
        if (_tmp_4 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_4);
        }
        // EntityCounts is flattened into columns 12 to 15. When the whole object is null, all four
        // are bound NULL. The readers always build an EntityCounts, so a null here is read back as
        // a non-null object.
        final EntityCounts _tmpEntityCounts = entity.getEntityCounts();
        if (_tmpEntityCounts != null) {
          // community is a primitive and is always bound. company, household and serviceProvider
          // are Integers and can each be NULL on their own.
          statement.bindLong(12, _tmpEntityCounts.getCommunity());
          if (_tmpEntityCounts.getCompany() == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, _tmpEntityCounts.getCompany());
          }
          if (_tmpEntityCounts.getHousehold() == null) {
            statement.bindNull(14);
          } else {
            statement.bindLong(14, _tmpEntityCounts.getHousehold());
          }
          if (_tmpEntityCounts.getServiceProvider() == null) {
            statement.bindNull(15);
          } else {
            statement.bindLong(15, _tmpEntityCounts.getServiceProvider());
          }
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
    // Binds exactly as the replace adapter does; only the conflict clause differs. The two bind
    // bodies must be kept in step.
    this.__insertionAdapterOfQuickList = new androidx.room.EntityInsertionAdapter<QuickList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `quicklists` (`id`,`communityId`,`name`,`description`,`isPrivate`,`count`,`accountCount`,`isFavorite`,`image`,`companies`,`accounts`,`counts_community`,`counts_company`,`counts_household`,`counts_serviceProvider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, QuickList entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCommunityId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCommunityId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        final int _tmp = entity.isPrivate() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getCount());
        statement.bindLong(7, entity.getAccountCount());
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final String _tmp_2 = __converters.fileToJson(entity.getImage());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __converters.companiesToJson(entity.getCompanies());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        final String _tmp_4 = __converters.accountsForCompaniesToJson(entity.getAccounts());
        if (_tmp_4 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_4);
        }
        final EntityCounts _tmpEntityCounts = entity.getEntityCounts();
        if (_tmpEntityCounts != null) {
          statement.bindLong(12, _tmpEntityCounts.getCommunity());
          if (_tmpEntityCounts.getCompany() == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, _tmpEntityCounts.getCompany());
          }
          if (_tmpEntityCounts.getHousehold() == null) {
            statement.bindNull(14);
          } else {
            statement.bindLong(14, _tmpEntityCounts.getHousehold());
          }
          if (_tmpEntityCounts.getServiceProvider() == null) {
            statement.bindNull(15);
          } else {
            statement.bindLong(15, _tmpEntityCounts.getServiceProvider());
          }
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
    this.__updateAdapterOfQuickList = new androidx.room.EntityDeletionOrUpdateAdapter<QuickList>(__db) {
      @Override
      public String createQuery() {
        // SET id and WHERE id both take entity.getId(), so this update can never move a row to a
        // new id.
        return "UPDATE OR ABORT `quicklists` SET `id` = ?,`communityId` = ?,`name` = ?,`description` = ?,`isPrivate` = ?,`count` = ?,`accountCount` = ?,`isFavorite` = ?,`image` = ?,`companies` = ?,`accounts` = ?,`counts_community` = ?,`counts_company` = ?,`counts_household` = ?,`counts_serviceProvider` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, QuickList entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCommunityId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCommunityId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        final int _tmp = entity.isPrivate() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getCount());
        statement.bindLong(7, entity.getAccountCount());
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final String _tmp_2 = __converters.fileToJson(entity.getImage());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __converters.companiesToJson(entity.getCompanies());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        final String _tmp_4 = __converters.accountsForCompaniesToJson(entity.getAccounts());
        if (_tmp_4 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_4);
        }
        final EntityCounts _tmpEntityCounts = entity.getEntityCounts();
        if (_tmpEntityCounts != null) {
          statement.bindLong(12, _tmpEntityCounts.getCommunity());
          if (_tmpEntityCounts.getCompany() == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, _tmpEntityCounts.getCompany());
          }
          if (_tmpEntityCounts.getHousehold() == null) {
            statement.bindNull(14);
          } else {
            statement.bindLong(14, _tmpEntityCounts.getHousehold());
          }
          if (_tmpEntityCounts.getServiceProvider() == null) {
            statement.bindNull(15);
          } else {
            statement.bindLong(15, _tmpEntityCounts.getServiceProvider());
          }
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
        // Placeholder 16 feeds the WHERE clause. A null id binds NULL, and id = NULL is never true
        // in SQL, so no row is updated.
        if (entity.getId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfQuickList = new androidx.room.EntityDeletionOrUpdateAdapter<QuickList>(__db) {
      @Override
      public String createQuery() {
        // A QuickList with a null id binds NULL here and deletes nothing, for the same reason.
        return "DELETE FROM `quicklists` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, QuickList entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // Takes no arguments, so one compiled statement can be shared by every call to
    // deleteAllQuickLists.
    this.__preparedStmtOfDeleteAllQuickLists = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM quicklists";
        return _query;
      }
    };
  }

  // Returns no converter classes; this class creates ModelJsonConverter itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Calls the superclass body directly. Calling replaceQuickLists here would dispatch to the
  // override below, which calls this method again, so the inherited logic would never run.
  private Object insertAllInternal(final List<QuickList> quickList,
      final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return super.replaceQuickLists(quickList, $completion);
  }

  @Override
  public Object deleteAllQuickLists(final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    // The true argument runs the callable in a transaction on Room's coroutine executor. The
    // suspend call finishes when the callable returns or throws.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // acquire may return the same compiled statement that an earlier call used. That is why
        // release must follow every acquire.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllQuickLists.acquire();
        // The delete gets its own transaction. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Runs after endTransaction() so the statement is returned only once the surrounding calls have
          // finished.
          __preparedStmtOfDeleteAllQuickLists.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceQuickLists(final List<QuickList> quickList,
      final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    // The inherited replaceQuickLists logic runs inside the wrapper passed to RoomDatabaseKt.withTransaction. It is reached
    // through insertAllInternal.
    return androidx.room.RoomDatabaseKt.withTransaction(__db, (__cont) -> insertAllInternal(quickList, __cont), $completion);
  }

  @Override
  public kotlinx.coroutines.flow.Flow<List<QuickList>> getQuickLists(final String communityId) {
    final String _sql = "SELECT * FROM quicklists WHERE communityId = ? AND isFavorite = 1";
    // Taken from Room's pool with one argument slot and bound once. Each re-run of call() reuses
    // it, so it is released in finalize and not after each query.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    // false means the query runs outside a transaction. The table array names what the
    // invalidation tracker watches for changes.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"quicklists"}, new Callable<List<QuickList>>() {
      @Override
      public List<QuickList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * gives no fixed column positions, so each index is looked up by name. A
          // missing column throws instead of reading the wrong one.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCommunityId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsPrivate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfAccountCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accountCount");
          final int _cursorIndexOfIsFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCompanies = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "companies");
          final int _cursorIndexOfAccounts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accounts");
          final int _cursorIndexOfCountsCommunity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counts_community");
          final int _cursorIndexOfCountsCompany = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counts_company");
          final int _cursorIndexOfCountsHousehold = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counts_household");
          final int _cursorIndexOfCountsServiceProvider = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counts_serviceProvider");
          // Sized from the cursor's row count. No matches give an empty list, never null.
          final List<QuickList> _result = new ArrayList<QuickList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuickList _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpIsPrivate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
            // Nonzero means true, matching the 1/0 written by the adapters.
            _tmpIsPrivate = _tmp != 0;
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final int _tmpAccountCount;
            _tmpAccountCount = _cursor.getInt(_cursorIndexOfAccountCount);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            // A NULL image column reaches parseFile as null; whatever parseFile returns for null
            // goes into the QuickList.
            final File _tmpImage_1 = __converters.parseFile(_tmpImage);
            final String _tmpCompanies;
            if (_cursor.isNull(_cursorIndexOfCompanies)) {
              _tmpCompanies = null;
            } else {
              _tmpCompanies = _cursor.getString(_cursorIndexOfCompanies);
            }
            final List<Company> _tmpCompanies_1 = __converters.parseCompanies(_tmpCompanies);
            final String _tmpAccounts;
            if (_cursor.isNull(_cursorIndexOfAccounts)) {
              _tmpAccounts = null;
            } else {
              _tmpAccounts = _cursor.getString(_cursorIndexOfAccounts);
            }
            final List<AccountsForCompanies> _tmpAccounts_1 = __converters.parseAccountsForCompanies(_tmpAccounts);
            final EntityCounts _tmpEntityCounts;
            final int _tmpCommunity;
            // counts_community is read with getInt and has no isNull check, unlike the three
            // Integer counts below.
            _tmpCommunity = _cursor.getInt(_cursorIndexOfCountsCommunity);
            final Integer _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCountsCompany)) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getInt(_cursorIndexOfCountsCompany);
            }
            final Integer _tmpHousehold;
            if (_cursor.isNull(_cursorIndexOfCountsHousehold)) {
              _tmpHousehold = null;
            } else {
              _tmpHousehold = _cursor.getInt(_cursorIndexOfCountsHousehold);
            }
            final Integer _tmpServiceProvider;
            if (_cursor.isNull(_cursorIndexOfCountsServiceProvider)) {
              _tmpServiceProvider = null;
            } else {
              _tmpServiceProvider = _cursor.getInt(_cursorIndexOfCountsServiceProvider);
            }
            // Built for every row, even when all four count columns are NULL.
            _tmpEntityCounts = new EntityCounts(_tmpCommunity,_tmpCompany,_tmpHousehold,_tmpServiceProvider);
            // The constructor takes its arguments in a different order from the columns: the
            // entity counts come before isFavorite, the image, the companies and the accounts.
            _item = new QuickList(_tmpId,_tmpCommunityId,_tmpName,_tmpDescription,_tmpIsPrivate,_tmpCount,_tmpAccountCount,_tmpEntityCounts,_tmpIsFavorite,_tmpImage_1,_tmpCompanies_1,_tmpAccounts_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every path, including when a converter throws part way through the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs only when the Callable is collected, which is the last point at which the pooled
        // statement can be returned.
        _statement.release();
      }
    });
  }

  @Override
  public androidx.lifecycle.LiveData<QuickList> getQuickList(final String quickListId) {
    // Matches either the plain id or its 'qclusters_'-prefixed form.
    final String _sql = "SELECT * FROM quicklists WHERE id = ? OR id = ('qclusters_' || ?)";
    // Two slots take the same value. With quickListId 42 the query matches id 42 or qclusters_42.
    // A null argument binds NULL to both slots and matches nothing.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (quickListId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quickListId);
    }
    _argIndex = 2;
    if (quickListId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quickListId);
    }
    // false means the query runs outside a transaction. The callable runs again each time
    // quicklists is invalidated while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quicklists"}, false, new Callable<QuickList>() {
      @Override
      public QuickList call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCommunityId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsPrivate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfAccountCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accountCount");
          final int _cursorIndexOfIsFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCompanies = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "companies");
          final int _cursorIndexOfAccounts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accounts");
          final int _cursorIndexOfCountsCommunity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counts_community");
          final int _cursorIndexOfCountsCompany = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counts_company");
          final int _cursorIndexOfCountsHousehold = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counts_household");
          final int _cursorIndexOfCountsServiceProvider = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "counts_serviceProvider");
          final QuickList _result;
          // Only the first row is used. The query has no ORDER BY, so if both the plain and the
          // prefixed id exist, it does not fix which one comes first.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpIsPrivate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp != 0;
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final int _tmpAccountCount;
            _tmpAccountCount = _cursor.getInt(_cursorIndexOfAccountCount);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final File _tmpImage_1 = __converters.parseFile(_tmpImage);
            final String _tmpCompanies;
            if (_cursor.isNull(_cursorIndexOfCompanies)) {
              _tmpCompanies = null;
            } else {
              _tmpCompanies = _cursor.getString(_cursorIndexOfCompanies);
            }
            final List<Company> _tmpCompanies_1 = __converters.parseCompanies(_tmpCompanies);
            final String _tmpAccounts;
            if (_cursor.isNull(_cursorIndexOfAccounts)) {
              _tmpAccounts = null;
            } else {
              _tmpAccounts = _cursor.getString(_cursorIndexOfAccounts);
            }
            final List<AccountsForCompanies> _tmpAccounts_1 = __converters.parseAccountsForCompanies(_tmpAccounts);
            final EntityCounts _tmpEntityCounts;
            final int _tmpCommunity;
            _tmpCommunity = _cursor.getInt(_cursorIndexOfCountsCommunity);
            final Integer _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCountsCompany)) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getInt(_cursorIndexOfCountsCompany);
            }
            final Integer _tmpHousehold;
            if (_cursor.isNull(_cursorIndexOfCountsHousehold)) {
              _tmpHousehold = null;
            } else {
              _tmpHousehold = _cursor.getInt(_cursorIndexOfCountsHousehold);
            }
            final Integer _tmpServiceProvider;
            if (_cursor.isNull(_cursorIndexOfCountsServiceProvider)) {
              _tmpServiceProvider = null;
            } else {
              _tmpServiceProvider = _cursor.getInt(_cursorIndexOfCountsServiceProvider);
            }
            _tmpEntityCounts = new EntityCounts(_tmpCommunity,_tmpCompany,_tmpHousehold,_tmpServiceProvider);
            _result = new QuickList(_tmpId,_tmpCommunityId,_tmpName,_tmpDescription,_tmpIsPrivate,_tmpCount,_tmpAccountCount,_tmpEntityCounts,_tmpIsFavorite,_tmpImage_1,_tmpCompanies_1,_tmpAccounts_1);
          } else {
            // No match gives a null value to observers, not an exception.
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
  protected void deleteQuickList(final QuickList quickList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, and that number is dropped here. A QuickList
      // whose id has no row deletes nothing and raises no error.
      __deletionAdapterOfQuickList.handle(quickList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertQuickLists(final List<QuickList> quickLists,
      final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element runs the INSERT OR REPLACE statement in turn. An empty list writes
          // nothing but still commits.
          __insertAdapterOfQuickList.insert(quickLists);
          // Only reached when every row was written. If any insert throws, setTransactionSuccessful() is skipped and endTransaction()
          // still runs.
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  protected void insertQuickList(final QuickList quickList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result of the insert is not checked here, so callers cannot tell whether the row was
      // written or skipped.
      __insertionAdapterOfQuickList.insert(quickList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveQuickList(final QuickList quickList) {
    // super.saveQuickList runs between beginTransaction() and setTransactionSuccessful(). setTransactionSuccessful() is reached only when super returns
    // normally, and endTransaction() runs on both paths.
    __db.beginTransaction();
    try {
      // Transactions opened by methods called from here nest in this one, so nothing they write is
      // kept unless this outer transaction ends successfully.
      super.saveQuickList(quickList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
