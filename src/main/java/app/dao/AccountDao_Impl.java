/*
 * Saves, deletes and reads the one Account kept in account_user. Writes use INSERT OR REPLACE with
 * 28 bound values: ModelJsonConverter turns nested lists and objects into text, booleans become 1
 * or 0, and the Contact is spread over the six c_ columns. The one-shot read, the LiveData and the
 * Flow all run the same SELECT of the first row and pass each row to __readAccount, which reverses
 * those conversions. Suspending calls run their work on Room's executors through CoroutinesRoom,
 * and saveMyAccount wraps the interface's default body in one transaction.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.CommunityEntity;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.CompanyFunction;
import com.ixretec.ixretec.api.model.CompanyRoles;
import com.ixretec.ixretec.api.model.Contact;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.PrivacySetting;
import com.ixretec.ixretec.api.model.SignupRequest;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

/**
 * AccountDao against the account_user table, which holds the signed-in account. Its columns are
 * the account columns of search_accounts (SearchDaoImpl2), the contact stored under the c_ prefix.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDao_Impl implements AccountDao {
  // The database that every statement, transaction and invalidation observer here runs against.
  private final RoomDatabase __db;

  // Built once in the constructor; it turns an Account into one INSERT OR REPLACE row for
  // insertAccount.
  private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  // One converter instance owned by this DAO, used for every structured and enum column in both
  // directions.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  // Holds the compiled DELETE so repeated deleteAccount calls reuse it instead of compiling it
  // each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAccount;

  // Only stores the database and builds the adapter and the DELETE statement; nothing touches the
  // database until a method runs.
  public AccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 28 follow the column list in createQuery one to one. Adding or moving a
    // column means changing the query, these indexes and __readAccount together, or values land in
    // the wrong columns.
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // If the row clashes with an existing row's unique or primary key, SQLite deletes that row
        // and inserts this one, so saving the account again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `account_user` (`id`,`name`,`firstName`,`lastName`,`email`,`locale`,`rights`,`visibility`,`timeZone`,`activeCompany`,`communities`,`companies`,`image`,`function`,`functions`,`signupRequest`,`privacy`,`permissions`,`roles`,`hasMFAEnabled`,`hasChatEnabled`,`activeGroup`,`c_phone`,`c_website`,`c_isWebshop`,`c_email`,`c_remark`,`c_socialMedia`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Account entity) {
        // Each nullable field binds NULL explicitly because bindString does not accept null.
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
        if (entity.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastName());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
        if (entity.getLocale() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLocale());
        }
        // Rights and visibility are stored as the text the converter gives. __readAccount parses
        // them back and refuses a null result, so this text must be one the parse side accepts.
        final String _tmp = __converters.accountRightsName(entity.getRights());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        final String _tmp_1 = __converters.accountVisibilityName(entity.getVisibility());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        if (entity.getTimeZone() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTimeZone());
        }
        if (entity.getActiveCompany() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getActiveCompany());
        }
        // Communities, companies, image, functions, signup request, privacy, permissions and roles
        // are each turned by the converter into one text value, or NULL when it returns null, and
        // are parsed back in __readAccount.
        final String _tmp_2 = __converters.communityEntitiesToJson(entity.getCommunities());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        final String _tmp_3 = __converters.companiesToJson(entity.getCompanies());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        final String _tmp_4 = __converters.fileToJson(entity.getImage());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        if (entity.getFunction() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getFunction());
        }
        final String _tmp_5 = __converters.companyFunctionsToJson(entity.getFunctions());
        if (_tmp_5 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_5);
        }
        final String _tmp_6 = __converters.signupRequestToJson(entity.getSignupRequest());
        if (_tmp_6 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_6);
        }
        final String _tmp_7 = __converters.privacySettingsToJson(entity.getPrivacy());
        if (_tmp_7 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_7);
        }
        final String _tmp_8 = __converters.stringListToJson(entity.getPermissions());
        if (_tmp_8 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_8);
        }
        final String _tmp_9 = __converters.companyRolesToJson(entity.getRoles());
        if (_tmp_9 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_9);
        }
        // The two flags are primitive booleans, so these columns get 1 or 0 and never NULL; the
        // read treats any nonzero value as true.
        final int _tmp_10 = entity.getHasMFAEnabled()?1:0;
        statement.bindLong(20, _tmp_10);
        final int _tmp_11 = entity.getHasChatEnabled()?1:0;
        statement.bindLong(21, _tmp_11);
        if (entity.getActiveGroup() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getActiveGroup());
        }
        // The embedded Contact has no table of its own: its six fields fill positions 23 to 28 of
        // this same row.
        final Contact _tmpContact = entity.getContact();
        if (_tmpContact != null) {
          if (_tmpContact.getPhone() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpContact.getPhone());
          }
          if (_tmpContact.getWebsite() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpContact.getWebsite());
          }
          final Integer _tmp_12;
          // isWebshop keeps three states: true binds 1, false binds 0 and null binds NULL, and the
          // read maps them back the same way.
          _tmp_12 = _tmpContact.getIsWebshop() == null ? null : (_tmpContact.getIsWebshop() ? 1 : 0);
          if (_tmp_12 == null) {
            statement.bindNull(25);
          } else {
            statement.bindLong(25, _tmp_12);
          }
          if (_tmpContact.getEmail() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpContact.getEmail());
          }
          if (_tmpContact.getRemark() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpContact.getRemark());
          }
          // Social media profiles go through the converter like the other structured values and
          // land in c_socialMedia.
          final String _tmp_13 = __converters.socialMediaProfilesToJson(_tmpContact.getSocialMedia());
          if (_tmp_13 == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmp_13);
          }
        } else {
          // A missing contact writes six NULLs, which __readAccount turns back into a null
          // contact.
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
        }
      }
    };
    // Takes no arguments and clears the whole table, whatever rows it holds.
    this.__preparedStmtOfDeleteAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM account_user";
      }
    };
  }

  @Override
  public Object saveMyAccount(final Account account,
      final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    // Runs the interface's default saveMyAccount with this DAO inside one transaction, so every
    // write it makes here commits together, or rolls back together if it throws.
    return androidx.room.RoomDatabaseKt.withTransaction(__db, (__cont) -> AccountDao.DefaultImpls.saveMyAccount(AccountDao_Impl.this, account, __cont), $completion);
  }

  @Override
  public Object insertAccount(final Account account,
      final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    // true tells Room to run the callable on its transaction executor, off the caller's thread;
    // the coroutine suspends until the callable returns.
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // setTransactionSuccessful is reached only when the insert returns. An exception leaves it
        // unset, and endTransaction then rolls the insert back instead of committing it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAccount.insert(account);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAccount(final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    // Runs on Room's transaction executor like insertAccount, with the same rule of committing
    // only on success.
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // The shared statement is taken before the transaction and given back in the finally block
        // after the transaction ends, so it returns for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccount.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAccount.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getMyAccount(final kotlin.coroutines.Continuation<? super Account> $completion) {
    // A pooled query with no arguments; this one-shot read releases it in its finally block once
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account_user LIMIT 1", 0);
    // Lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Account>() {
      @Override
      public Account call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // moveToFirst is false on an empty table, so the result is null before any insert or
          // after deleteAccount.
          return _cursor.moveToFirst() ? __readAccount(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<Account> getAccountLiveData() {
    // Acquired once and kept for the LiveData's whole life, because the query reruns on every
    // change; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account_user LIMIT 1", 0);
    // While the LiveData is observed, it reruns the callable whenever account_user is written and
    // delivers a fresh Account or null each time; false means the query does not run in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"account_user"}, false, new Callable<Account>() {
      @Override
      public Account call() throws Exception {
        // Each rerun opens and closes its own cursor but keeps the statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __readAccount(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      // Runs if the callable is garbage-collected, the only point at which the long-lived
      // statement goes back to the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Account> getAccountFlow() {
    // A pooled statement separate from the LiveData's, kept for the Flow's life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account_user LIMIT 1", 0);
    // Emits the current Account or null when collected, and again after each write to
    // account_user; like the LiveData it reuses one statement, returned in finalize.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"account_user"}, new Callable<Account>() {
      @Override
      public Account call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __readAccount(_cursor) : null;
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

  // Maps the cursor's current row to an Account; the column positions are looked up by name.
  private Account __readAccount(final Cursor _cursor) {
    // Indexes are looked up by name, so the column order of SELECT * does not matter; a missing
    // column throws IllegalArgumentException instead of reading the wrong one.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
    final int _cursorIndexOfRights = CursorUtil.getColumnIndexOrThrow(_cursor, "rights");
    final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
    final int _cursorIndexOfActiveCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCompany");
    final int _cursorIndexOfCommunities = CursorUtil.getColumnIndexOrThrow(_cursor, "communities");
    final int _cursorIndexOfCompanies = CursorUtil.getColumnIndexOrThrow(_cursor, "companies");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
    final int _cursorIndexOfFunctions = CursorUtil.getColumnIndexOrThrow(_cursor, "functions");
    final int _cursorIndexOfSignupRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "signupRequest");
    final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
    final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
    final int _cursorIndexOfHasMFAEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMFAEnabled");
    final int _cursorIndexOfHasChatEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChatEnabled");
    final int _cursorIndexOfActiveGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "activeGroup");
    final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "c_phone");
    final int _cursorIndexOfContactWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "c_website");
    final int _cursorIndexOfContactIsWebshop = CursorUtil.getColumnIndexOrThrow(_cursor, "c_isWebshop");
    final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "c_email");
    final int _cursorIndexOfContactRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "c_remark");
    final int _cursorIndexOfContactSocialMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "c_socialMedia");
    final Account _tmpAccount;
    final String _tmpId;
    // Plain text columns map NULL to null; getString is called only on a non-null cell.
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
    final String _tmpFirstName;
    if (_cursor.isNull(_cursorIndexOfFirstName)) {
      _tmpFirstName = null;
    } else {
      _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
    }
    final String _tmpLastName;
    if (_cursor.isNull(_cursorIndexOfLastName)) {
      _tmpLastName = null;
    } else {
      _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
    }
    final String _tmpEmail;
    if (_cursor.isNull(_cursorIndexOfEmail)) {
      _tmpEmail = null;
    } else {
      _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
    }
    final String _tmpLocale;
    if (_cursor.isNull(_cursorIndexOfLocale)) {
      _tmpLocale = null;
    } else {
      _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
    }
    final Account.RightsEnum _tmpRights;
    final String _tmp;
    if (_cursor.isNull(_cursorIndexOfRights)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getString(_cursorIndexOfRights);
    }
    // Unlike the list and object columns, rights must parse to a value: a null from the converter
    // throws IllegalStateException and fails this read of the row.
    final Account.RightsEnum _tmp_1 = __converters.parseAccountRights(_tmp);
    if (_tmp_1 == null) {
      throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account.RightsEnum, but it was null.");
    } else {
      _tmpRights = _tmp_1;
    }
    final Account.Visibility _tmpVisibility;
    final String _tmp_2;
    if (_cursor.isNull(_cursorIndexOfVisibility)) {
      _tmp_2 = null;
    } else {
      _tmp_2 = _cursor.getString(_cursorIndexOfVisibility);
    }
    // Visibility follows the same rule: a value the converter maps to null makes the read throw.
    final Account.Visibility _tmp_3 = __converters.parseAccountVisibility(_tmp_2);
    if (_tmp_3 == null) {
      throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account.Visibility, but it was null.");
    } else {
      _tmpVisibility = _tmp_3;
    }
    final String _tmpTimeZone;
    if (_cursor.isNull(_cursorIndexOfTimeZone)) {
      _tmpTimeZone = null;
    } else {
      _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
    }
    final String _tmpActiveCompany;
    if (_cursor.isNull(_cursorIndexOfActiveCompany)) {
      _tmpActiveCompany = null;
    } else {
      _tmpActiveCompany = _cursor.getString(_cursorIndexOfActiveCompany);
    }
    final List<CommunityEntity> _tmpCommunities;
    final String _tmp_4;
    if (_cursor.isNull(_cursorIndexOfCommunities)) {
      _tmp_4 = null;
    } else {
      _tmp_4 = _cursor.getString(_cursorIndexOfCommunities);
    }
    // These converter results are used as they are, with no null check, so a NULL column becomes
    // whatever the converter returns for null.
    _tmpCommunities = __converters.parseCommunityEntities(_tmp_4);
    final List<Company> _tmpCompanies;
    final String _tmp_5;
    if (_cursor.isNull(_cursorIndexOfCompanies)) {
      _tmp_5 = null;
    } else {
      _tmp_5 = _cursor.getString(_cursorIndexOfCompanies);
    }
    _tmpCompanies = __converters.parseCompanies(_tmp_5);
    final File _tmpImage;
    final String _tmp_6;
    if (_cursor.isNull(_cursorIndexOfImage)) {
      _tmp_6 = null;
    } else {
      _tmp_6 = _cursor.getString(_cursorIndexOfImage);
    }
    _tmpImage = __converters.parseFile(_tmp_6);
    final String _tmpFunction;
    if (_cursor.isNull(_cursorIndexOfFunction)) {
      _tmpFunction = null;
    } else {
      _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
    }
    final List<CompanyFunction> _tmpFunctions;
    final String _tmp_7;
    if (_cursor.isNull(_cursorIndexOfFunctions)) {
      _tmp_7 = null;
    } else {
      _tmp_7 = _cursor.getString(_cursorIndexOfFunctions);
    }
    _tmpFunctions = __converters.parseCompanyFunctions(_tmp_7);
    final SignupRequest _tmpSignupRequest;
    final String _tmp_8;
    if (_cursor.isNull(_cursorIndexOfSignupRequest)) {
      _tmp_8 = null;
    } else {
      _tmp_8 = _cursor.getString(_cursorIndexOfSignupRequest);
    }
    _tmpSignupRequest = __converters.parseSignupRequest(_tmp_8);
    final List<PrivacySetting> _tmpPrivacy;
    final String _tmp_9;
    if (_cursor.isNull(_cursorIndexOfPrivacy)) {
      _tmp_9 = null;
    } else {
      _tmp_9 = _cursor.getString(_cursorIndexOfPrivacy);
    }
    _tmpPrivacy = __converters.parsePrivacySettings(_tmp_9);
    final List<String> _tmpPermissions;
    final String _tmp_10;
    if (_cursor.isNull(_cursorIndexOfPermissions)) {
      _tmp_10 = null;
    } else {
      _tmp_10 = _cursor.getString(_cursorIndexOfPermissions);
    }
    _tmpPermissions = __converters.parseStringList(_tmp_10);
    final List<CompanyRoles> _tmpRoles;
    final String _tmp_11;
    if (_cursor.isNull(_cursorIndexOfRoles)) {
      _tmp_11 = null;
    } else {
      _tmp_11 = _cursor.getString(_cursorIndexOfRoles);
    }
    _tmpRoles = __converters.parseCompanyRoles(_tmp_11);
    final boolean _tmpHasMFAEnabled;
    final int _tmp_12;
    // Stored as 1 or 0 by the insert; any nonzero integer reads as true, so 2 gives true and 0
    // gives false.
    _tmp_12 = _cursor.getInt(_cursorIndexOfHasMFAEnabled);
    _tmpHasMFAEnabled = _tmp_12 != 0;
    final boolean _tmpHasChatEnabled;
    final int _tmp_13;
    _tmp_13 = _cursor.getInt(_cursorIndexOfHasChatEnabled);
    _tmpHasChatEnabled = _tmp_13 != 0;
    final Contact _tmpContact;
    // The contact is null only when all six c_ columns are NULL, mirroring the insert's null
    // branch. A Contact whose fields all bind NULL therefore reads back as null, not as an empty
    // Contact.
    if (_cursor.isNull(_cursorIndexOfContactPhone) && _cursor.isNull(_cursorIndexOfContactWebsite)
        && _cursor.isNull(_cursorIndexOfContactIsWebshop) && _cursor.isNull(_cursorIndexOfContactEmail)
        && _cursor.isNull(_cursorIndexOfContactRemark) && _cursor.isNull(_cursorIndexOfContactSocialMedia)) {
      _tmpContact = null;
    } else {
      // Built empty, then each field is set from its column, with NULL cells becoming null fields.
      _tmpContact = new Contact();
      final String _tmpPhone;
      if (_cursor.isNull(_cursorIndexOfContactPhone)) {
        _tmpPhone = null;
      } else {
        _tmpPhone = _cursor.getString(_cursorIndexOfContactPhone);
      }
      _tmpContact.setPhone(_tmpPhone);
      final String _tmpWebsite;
      if (_cursor.isNull(_cursorIndexOfContactWebsite)) {
        _tmpWebsite = null;
      } else {
        _tmpWebsite = _cursor.getString(_cursorIndexOfContactWebsite);
      }
      _tmpContact.setWebsite(_tmpWebsite);
      final Boolean _tmpIsWebshop;
      final Integer _tmp_14;
      if (_cursor.isNull(_cursorIndexOfContactIsWebshop)) {
        _tmp_14 = null;
      } else {
        _tmp_14 = _cursor.getInt(_cursorIndexOfContactIsWebshop);
      }
      // NULL stays null, so an unknown webshop flag is not read as false; 0 gives false and any
      // other value gives true.
      _tmpIsWebshop = _tmp_14 == null ? null : _tmp_14 != 0;
      _tmpContact.setIsWebshop(_tmpIsWebshop);
      final String _tmpContactEmail;
      if (_cursor.isNull(_cursorIndexOfContactEmail)) {
        _tmpContactEmail = null;
      } else {
        _tmpContactEmail = _cursor.getString(_cursorIndexOfContactEmail);
      }
      _tmpContact.setEmail(_tmpContactEmail);
      final String _tmpRemark;
      if (_cursor.isNull(_cursorIndexOfContactRemark)) {
        _tmpRemark = null;
      } else {
        _tmpRemark = _cursor.getString(_cursorIndexOfContactRemark);
      }
      _tmpContact.setRemark(_tmpRemark);
      final String _tmp_15;
      if (_cursor.isNull(_cursorIndexOfContactSocialMedia)) {
        _tmp_15 = null;
      } else {
        _tmp_15 = _cursor.getString(_cursorIndexOfContactSocialMedia);
      }
      _tmpContact.setSocialMedia(__converters.parseSocialMediaProfiles(_tmp_15));
    }
    // The arguments follow Account's constructor, not the column order: the contact comes after
    // image and before function.
    _tmpAccount = new Account(_tmpId,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpLocale,_tmpRights,_tmpVisibility,_tmpTimeZone,_tmpActiveCompany,_tmpCommunities,_tmpCompanies,_tmpImage,_tmpContact,_tmpFunction,_tmpFunctions,_tmpSignupRequest,_tmpPrivacy,_tmpPermissions,_tmpRoles,_tmpHasMFAEnabled,_tmpHasChatEnabled);
    final String _tmpActiveGroup;
    if (_cursor.isNull(_cursorIndexOfActiveGroup)) {
      _tmpActiveGroup = null;
    } else {
      _tmpActiveGroup = _cursor.getString(_cursorIndexOfActiveGroup);
    }
    // activeGroup is not a constructor parameter, so it is read after construction and set on the
    // new object.
    _tmpAccount.setActiveGroup(_tmpActiveGroup);
    return _tmpAccount;
  }

  // Empty because this DAO creates its ModelJsonConverter itself and needs no converter instance
  // passed in from the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
