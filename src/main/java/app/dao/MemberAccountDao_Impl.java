/*
 * Stores and loads MemberAccount rows for Room, with every write path sharing __bind and both
 * queries sharing __readMemberAccount so the 17 columns stay in one order. Plain inserts overwrite
 * rows on conflict. upsertAccount runs off the caller's thread as a suspend call: it tries an
 * update matched by id and inserts only when no row changed. replaceAccounts wraps the inherited
 * method in one transaction. The two queries return LiveData that re-runs whenever member_account
 * is written.
 */
package app.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixretec.ixretec.api.model.Contact;
import com.ixretec.ixretec.api.model.MemberAccount;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * MemberAccountDao against the member_account table. The contact is stored under the c_ prefix as
 * in account_user; lists, the image and the companies are JSON text through ModelJsonConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MemberAccountDao_Impl extends MemberAccountDao {
  // Fixes positions 1 to 17 for __bind; the insert's 17 placeholders and the update's SET list
  // follow the same order, so a new column must be added here, in both queries, in __bind and in
  // __readMemberAccount.
  private static final String COLUMNS = "`id`,`company`,`name`,`email`,`function`,`functions`,`image`,`companies`,`communities`,`roles`,`permissions`,`c_phone`,`c_website`,`c_isWebshop`,`c_email`,`c_remark`,`c_socialMedia`";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MemberAccount> __insertionAdapterOfMemberAccount;

  private final EntityDeletionOrUpdateAdapter<MemberAccount> __updateAdapterOfMemberAccount;

  // One instance serves both directions: each JSON column is written with a to-JSON method in
  // __bind and read back with the matching parse method in __readMemberAccount.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteForCompany;

  public MemberAccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMemberAccount = new EntityInsertionAdapter<MemberAccount>(__db) {
      @Override
      public String createQuery() {
        // On a key conflict the existing row is replaced, so insertAccount and insertAccounts also
        // overwrite accounts that are already stored.
        return "INSERT OR REPLACE INTO `member_account` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MemberAccount entity) {
        __bind(statement, entity);
      }
    };
    this.__updateAdapterOfMemberAccount = new EntityDeletionOrUpdateAdapter<MemberAccount>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: position 1 rewrites it with the same value and position 18
        // selects the row. With no matching row nothing changes and handle returns 0, which
        // upsertAccount relies on.
        return "UPDATE OR REPLACE `member_account` SET `id` = ?,`company` = ?,`name` = ?,`email` = ?,`function` = ?,`functions` = ?,`image` = ?,`companies` = ?,`communities` = ?,`roles` = ?,`permissions` = ?,`c_phone` = ?,`c_website` = ?,`c_isWebshop` = ?,`c_email` = ?,`c_remark` = ?,`c_socialMedia` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MemberAccount entity) {
        __bind(statement, entity);
        // Must follow __bind, which has already filled positions 1 to 17; position 18 is the WHERE
        // id.
        statement.bindString(18, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteForCompany = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM member_account where company = ?";
      }
    };
  }

  // Fills the statement positions from COLUMNS. Nested models become JSON text, and a null
  // converter result becomes SQL NULL through __bindText. For example, an account with no contact
  // gets NULL in positions 12 to 17.
  private void __bind(SupportSQLiteStatement statement, MemberAccount entity) {
    statement.bindString(1, entity.getId());
    __bindText(statement, 2, entity.getCompany());
    __bindText(statement, 3, entity.getName());
    __bindText(statement, 4, entity.getEmail());
    __bindText(statement, 5, entity.getFunction());
    __bindText(statement, 6, __converters.companyFunctionsToJson(entity.getFunctions()));
    __bindText(statement, 7, __converters.fileToJson(entity.getImage()));
    __bindText(statement, 8, __converters.companiesToJson(entity.getCompanies()));
    __bindText(statement, 9, __converters.communityEntitiesToJson(entity.getCommunities()));
    __bindText(statement, 10, __converters.companyRolesToJson(entity.getRoles()));
    __bindText(statement, 11, __converters.stringListToJson(entity.getPermissions()));
    final Contact _tmpContact = entity.getContact();
    // A null contact writes NULL to all six c_ columns, and __readMemberAccount then leaves the
    // contact unset, so null is read back as null.
    if (_tmpContact != null) {
      __bindText(statement, 12, _tmpContact.getPhone());
      __bindText(statement, 13, _tmpContact.getWebsite());
      // Stored as 1 or 0, with NULL kept apart, so true, false and null each survive a read (true
      // to 1, false to 0, null to NULL).
      if (_tmpContact.getIsWebshop() == null) {
        statement.bindNull(14);
      } else {
        statement.bindLong(14, _tmpContact.getIsWebshop() ? 1 : 0);
      }
      __bindText(statement, 15, _tmpContact.getEmail());
      __bindText(statement, 16, _tmpContact.getRemark());
      __bindText(statement, 17, __converters.socialMediaProfilesToJson(_tmpContact.getSocialMedia()));
    } else {
      // 12 to 17 inclusive covers exactly the six contact columns.
      for (int _i = 12; _i <= 17; _i++) {
        statement.bindNull(_i);
      }
    }
  }

  // Sends null to bindNull instead of bindString, so optional text fields are stored as SQL NULL.
  private static void __bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insertAccounts(final List<? extends MemberAccount> account) {
    // Room check that rejects this blocking call while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction; an exception skips setTransactionSuccessful,
      // so endTransaction rolls back every row of the batch.
      __insertionAdapterOfMemberAccount.insert(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAccount(final MemberAccount account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMemberAccount.insert(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object upsertAccount(final MemberAccount account, final Continuation<? super Unit> $completion) {
    // The true flag makes this transactional work that Room runs away from the caller, and the
    // call suspends until it ends.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of updated rows. A new account gives 0 and is inserted,
          // while a stored one gives 1 and is only updated. Both steps share one transaction, so
          // no other write can come between them.
          if (__updateAdapterOfMemberAccount.handle(account) == 0) {
            __insertionAdapterOfMemberAccount.insert(account);
          }
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteForCompany(final String companyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForCompany.acquire();
    // Binding NULL makes the condition company = NULL, which SQL never treats as true, so a null
    // companyId deletes nothing.
    if (companyId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, companyId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the shared statement back for reuse only after the transaction has ended.
      __preparedStmtOfDeleteForCompany.release(_stmt);
    }
  }

  @Override
  public void replaceAccounts(final String msgId, final List<? extends MemberAccount> accounts) {
    // Whatever the inherited replaceAccounts writes commits or rolls back as one unit.
    __db.beginTransaction();
    try {
      super.replaceAccounts(msgId, accounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MemberAccount>> getMemberAccounts(final String companyId) {
    // As in deleteForCompany, a null companyId matches no row, so the LiveData emits an empty
    // list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM member_account where company = ?", 1);
    if (companyId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, companyId);
    }
    // The callable runs again each time member_account is invalidated by a write. False means the
    // read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"member_account"}, false, new Callable<List<MemberAccount>>() {
      @Override
      public List<MemberAccount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MemberAccount> _result = new ArrayList<MemberAccount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readMemberAccount(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is reused on every re-run, so it is released only when this callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<MemberAccount> getMemberAccount(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM member_account where id = ?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"member_account"}, false, new Callable<MemberAccount>() {
      @Override
      public MemberAccount call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // When no account has this id, the LiveData value is null.
          return _cursor.moveToFirst() ? __readMemberAccount(_cursor) : null;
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

  // Every column is looked up by name, so the column order of SELECT * does not matter; a missing
  // column makes getColumnIndexOrThrow throw.
  private MemberAccount __readMemberAccount(final Cursor _cursor) {
    final MemberAccount _item = new MemberAccount();
    _item.setId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    _item.setCompany(__text(_cursor, "company"));
    _item.setName(__text(_cursor, "name"));
    _item.setEmail(__text(_cursor, "email"));
    _item.setFunction(__text(_cursor, "function"));
    _item.setFunctions(__converters.parseCompanyFunctions(__text(_cursor, "functions")));
    _item.setImage(__converters.parseFile(__text(_cursor, "image")));
    _item.setCompanies(__converters.parseCompanies(__text(_cursor, "companies")));
    _item.setCommunities(__converters.parseCommunityEntities(__text(_cursor, "communities")));
    _item.setRoles(__converters.parseCompanyRoles(__text(_cursor, "roles")));
    _item.setPermissions(__converters.parseStringList(__text(_cursor, "permissions")));
    // The index is kept because c_isWebshop is checked for NULL twice and then read.
    final int _cursorIndexOfIsWebshop = CursorUtil.getColumnIndexOrThrow(_cursor, "c_isWebshop");
    final String _tmpPhone = __text(_cursor, "c_phone");
    final String _tmpWebsite = __text(_cursor, "c_website");
    final String _tmpEmail = __text(_cursor, "c_email");
    final String _tmpRemark = __text(_cursor, "c_remark");
    final String _tmpSocialMedia = __text(_cursor, "c_socialMedia");
    // A Contact is created only when at least one c_ column is non-null. A stored contact whose
    // six fields were all null therefore reads back as no contact.
    if (_tmpPhone != null || _tmpWebsite != null || !_cursor.isNull(_cursorIndexOfIsWebshop) || _tmpEmail != null
        || _tmpRemark != null || _tmpSocialMedia != null) {
      final Contact _tmpContact = new Contact();
      _tmpContact.setPhone(_tmpPhone);
      _tmpContact.setWebsite(_tmpWebsite);
      // NULL gives null, 0 gives false, and any other integer gives true.
      _tmpContact.setIsWebshop(_cursor.isNull(_cursorIndexOfIsWebshop) ? null : _cursor.getInt(_cursorIndexOfIsWebshop) != 0);
      _tmpContact.setEmail(_tmpEmail);
      _tmpContact.setRemark(_tmpRemark);
      _tmpContact.setSocialMedia(__converters.parseSocialMediaProfiles(_tmpSocialMedia));
      _item.setContact(_tmpContact);
    }
    return _item;
  }

  // Returns null for SQL NULL instead of calling getString on it.
  private static String __text(final Cursor _cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  // The converter is created directly as a field, so no converter classes are requested from the
  // database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
