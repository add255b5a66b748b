/*
 * Stores search results for companies and accounts in two tables, search_companies and
 * search_accounts, and reads them back as CompanySearchResult and AccountSearchResult objects
 * through one RoomDatabase. On write, each result and its nested Company, or its Account and that
 * Account's Contact, is flattened into flat columns. Dates, enums, files and lists become strings
 * through one shared ModelJsonConverter. On read, a Cursor is walked row by row and the same
 * objects are rebuilt with the matching parse methods. Each insert and delete runs in its own
 * transaction, and the three paging methods return LimitOffsetPagingSource instances that run a
 * bound, name-ordered query page by page.
 */
package app.dao;

import androidx.room.paging.LimitOffsetPagingSource;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.AccountSearchResult;
import com.ixretec.ixretec.api.model.CommunityEntity;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.CompanyFunction;
import com.ixretec.ixretec.api.model.CompanyRoles;
import com.ixretec.ixretec.api.model.CompanySearchResult;
import com.ixretec.ixretec.api.model.Contact;
import com.ixretec.ixretec.api.model.EntityType;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.PrivacySetting;
import com.ixretec.ixretec.api.model.SignupRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.paging.PagingSource;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * Implements SearchResultsDao over the single RoomDatabase passed to the constructor. Every
 * adapter, shared statement and paging source created here is tied to that same database.
 */
public final class SearchDaoImpl2 implements SearchResultsDao {
  /**
   * The database used by every statement, transaction and paging source in this class. It is
   * assigned once in the constructor and never changed.
   */
  private final RoomDatabase __db;

  /**
   * Holds the 14-column INSERT OR REPLACE for search_companies together with the bind logic that
   * maps one CompanySearchResult onto its slots.
   */
  private final EntityInsertionAdapter<CompanySearchResult> __insertionAdapterOfCompanySearchResult;

  /**
   * Holds the 31-column INSERT OR REPLACE for search_accounts, with the bind logic that flattens
   * an Account and its Contact into those slots.
   */
  private final EntityInsertionAdapter<AccountSearchResult> __insertionAdapterOfAccountSearchResult;

  /**
   * One compiled DELETE filtered by entityType, reused across calls. deleteSearchResultsByType
   * wraps each use in acquire() and release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCompaniesByType;

  /**
   * A DELETE on search_accounts with no WHERE clause, used only by clearSearchResults.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAccounts;

  /**
   * A single converter instance shared by both bind methods and all three row-conversion loops.
   * Any string form written for a date, enum, file or list must be accepted by the paired parse
   * call on this same object.
   */
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  /**
   * Only builds the adapters and shared statements; no SQL runs here. The query strings are read
   * later, when each statement is first compiled.
   */
  public SearchDaoImpl2(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompanySearchResult = new EntityInsertionAdapter<CompanySearchResult>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the slot numbers: score is 1, indexInResponse is 2, communityId
        // is 3, and the eleven Company columns are 4 to 14. Reordering a column therefore means
        // renumbering every bind call below. Because of OR REPLACE, an incoming row that clashes
        // with an existing one on a uniqueness constraint replaces it instead of making the insert
        // fail.
        return "INSERT OR REPLACE INTO `search_companies` (`score`,`indexInResponse`,`communityId`,`id`,`name`,`createdAt`,`entityType`,`isIxretec`,`logoResource`,`logoResourceSquare`,`appUsers`,`covers`,`addressLine`,`customFields`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills slots 1 to 14 for one entity. Every slot is set on every path, either with a value
      // or through bindNull.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CompanySearchResult entity) {
        // score and indexInResponse are bound with no null branch. score is written with
        // bindDouble but read back with getFloat in the paging methods.
        statement.bindDouble(1, entity.getScore());
        statement.bindLong(2, entity.getIndexInResponse());
        // communityId is the column every paging query filters on. A row stored with NULL here can
        // never be returned by them, because communityId = ? is never true for NULL in SQL.
        if (entity.getCommunityId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCommunityId());
        }
        // The Company is read once into a local, so the null check and every later getter call use
        // the same object.
        final Company _tmpCompany = entity.getCompany();
        if (_tmpCompany != null) {
          if (_tmpCompany.getId() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, _tmpCompany.getId());
          }
          if (_tmpCompany.getName() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _tmpCompany.getName());
          }
          // createdAt is stored as the converter's string form and turned back into a date by
          // parseOffsetDateTime on read. A null string from the converter becomes SQL NULL.
          final String _tmp = __converters.offsetDateTimeToString(_tmpCompany.getCreatedAt());
          if (_tmp == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmp);
          }
          // entityType is converted with entityTypeToValue, the same call
          // deleteSearchResultsByType and pageCompanySearchByType use for their parameters. Stored
          // values and filter values are therefore produced by one conversion and compared as
          // plain strings.
          final String _tmp_1 = __converters.entityTypeToValue(_tmpCompany.getEntityType());
          if (_tmp_1 == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmp_1);
          }
          // isIxretec is stored as 1 or 0, and the read side treats any non-zero value as true.
          final int _tmp_2 = _tmpCompany.isIxretec()?1:0;
          statement.bindLong(8, _tmp_2);
          // Each of the two logos, the app users, the covers and the custom fields is stored in
          // one text column produced by the converter. pageCompanySearch rebuilds them with
          // parseFile, parseAppUsers, parseFiles and parseCustomFieldEntries.
          final String _tmp_3 = __converters.fileToJson(_tmpCompany.getLogoResource());
          if (_tmp_3 == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmp_3);
          }
          final String _tmp_4 = __converters.fileToJson(_tmpCompany.getLogoResourceSquare());
          if (_tmp_4 == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmp_4);
          }
          final String _tmp_5 = __converters.appUsersToJson(_tmpCompany.getAppUsers());
          if (_tmp_5 == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmp_5);
          }
          final String _tmp_6 = __converters.filesToJson(_tmpCompany.getCovers());
          if (_tmp_6 == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmp_6);
          }
          // addressLine is the only nested Company field besides id and name that is stored as a
          // plain string without going through the converter.
          if (_tmpCompany.getAddressLine() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpCompany.getAddressLine());
          }
          final String _tmp_7 = __converters.customFieldEntriesToJson(_tmpCompany.getCustomFields());
          if (_tmp_7 == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmp_7);
          }
        } else {
          // With no company, every company slot goes through bindNull, including slot 8, which otherwise
          // holds the 0/1 flag. On read a Company object is still always built, so a result saved
          // without a company comes back with a non-null Company made from those columns.
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
        }
      }
    };
    this.__insertionAdapterOfAccountSearchResult = new EntityInsertionAdapter<AccountSearchResult>(__db) {
      @Override
      public String createQuery() {
        // The 31 columns fall into three groups. Slots 1 to 3 mirror the company table, 4 to 25
        // hold Account fields, and 26 to 31 hold the Contact fields, stored under a c_ prefix. The
        // bind method below numbers its slots against this exact order.
        return "INSERT OR REPLACE INTO `search_accounts` (`score`,`indexInResponse`,`communityId`,`id`,`name`,`firstName`,`lastName`,`email`,`locale`,`rights`,`visibility`,`timeZone`,`activeCompany`,`communities`,`companies`,`image`,`function`,`functions`,`signupRequest`,`privacy`,`permissions`,`roles`,`hasMFAEnabled`,`hasChatEnabled`,`activeGroup`,`c_phone`,`c_website`,`c_isWebshop`,`c_email`,`c_remark`,`c_socialMedia`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Flattens one AccountSearchResult into slots 1 to 31. Each slot is written on every path,
      // whether or not the account and its contact are present.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AccountSearchResult entity) {
        // Slots 1 to 3 are bound exactly as in the company adapter, so both tables carry the same
        // score, position and community columns.
        statement.bindDouble(1, entity.getScore());
        statement.bindLong(2, entity.getIndexInResponse());
        if (entity.getCommunityId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCommunityId());
        }
        final Account _tmpAccount = entity.getAccount();
        // When an account is present, slots 4 to 25 come from its own fields and slots 26 to 31
        // from its contact.
        if (_tmpAccount != null) {
          if (_tmpAccount.getId() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, _tmpAccount.getId());
          }
          if (_tmpAccount.getName() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _tmpAccount.getName());
          }
          if (_tmpAccount.getFirstName() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpAccount.getFirstName());
          }
          if (_tmpAccount.getLastName() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpAccount.getLastName());
          }
          if (_tmpAccount.getEmail() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpAccount.getEmail());
          }
          if (_tmpAccount.getLocale() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpAccount.getLocale());
          }
          // rights and visibility are stored as the strings the converter returns, and a null
          // return becomes NULL. pageAccountSearch throws whenever parsing either column back
          // gives null, so such a row can stop a whole page from loading.
          final String _tmp = __converters.accountRightsName(_tmpAccount.getRights());
          if (_tmp == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmp);
          }
          final String _tmp_1 = __converters.accountVisibilityName(_tmpAccount.getVisibility());
          if (_tmp_1 == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmp_1);
          }
          if (_tmpAccount.getTimeZone() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpAccount.getTimeZone());
          }
          if (_tmpAccount.getActiveCompany() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpAccount.getActiveCompany());
          }
          // Communities, companies, image, functions, signup request, privacy settings,
          // permissions and roles each become one text column through a to-string converter.
          // pageAccountSearch parses each back with its own matching call.
          final String _tmp_2 = __converters.communityEntitiesToJson(_tmpAccount.getCommunities());
          if (_tmp_2 == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmp_2);
          }
          final String _tmp_3 = __converters.companiesToJson(_tmpAccount.getCompanies());
          if (_tmp_3 == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmp_3);
          }
          final String _tmp_4 = __converters.fileToJson(_tmpAccount.getImage());
          if (_tmp_4 == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmp_4);
          }
          if (_tmpAccount.getFunction() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpAccount.getFunction());
          }
          final String _tmp_5 = __converters.companyFunctionsToJson(_tmpAccount.getFunctions());
          if (_tmp_5 == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmp_5);
          }
          final String _tmp_6 = __converters.signupRequestToJson(_tmpAccount.getSignupRequest());
          if (_tmp_6 == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmp_6);
          }
          final String _tmp_7 = __converters.privacySettingsToJson(_tmpAccount.getPrivacy());
          if (_tmp_7 == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmp_7);
          }
          final String _tmp_8 = __converters.stringListToJson(_tmpAccount.getPermissions());
          if (_tmp_8 == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmp_8);
          }
          final String _tmp_9 = __converters.companyRolesToJson(_tmpAccount.getRoles());
          if (_tmp_9 == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_9);
          }
          // Both flags are stored as 1 or 0, and the read side treats any non-zero value as true.
          final int _tmp_10 = _tmpAccount.getHasMFAEnabled()?1:0;
          statement.bindLong(23, _tmp_10);
          final int _tmp_11 = _tmpAccount.getHasChatEnabled()?1:0;
          statement.bindLong(24, _tmp_11);
          if (_tmpAccount.getActiveGroup() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpAccount.getActiveGroup());
          }
          // Contact columns are filled only from a present contact. A missing contact sends all
          // six of slots 26 to 31 through bindNull.
          final Contact _tmpContact = _tmpAccount.getContact();
          if (_tmpContact != null) {
            if (_tmpContact.getPhone() == null) {
              statement.bindNull(26);
            } else {
              statement.bindString(26, _tmpContact.getPhone());
            }
            if (_tmpContact.getWebsite() == null) {
              statement.bindNull(27);
            } else {
              statement.bindString(27, _tmpContact.getWebsite());
            }
            final Integer _tmp_12;
            // isWebshop keeps three states: true binds 1, false binds 0 and null binds NULL. An
            // unknown value therefore reads back as null rather than false.
            _tmp_12 = _tmpContact.getIsWebshop() == null ? null : (_tmpContact.getIsWebshop() ? 1 : 0);
            if (_tmp_12 == null) {
              statement.bindNull(28);
            } else {
              statement.bindLong(28, _tmp_12);
            }
            if (_tmpContact.getEmail() == null) {
              statement.bindNull(29);
            } else {
              statement.bindString(29, _tmpContact.getEmail());
            }
            if (_tmpContact.getRemark() == null) {
              statement.bindNull(30);
            } else {
              statement.bindString(30, _tmpContact.getRemark());
            }
            // Social media profiles are the only contact field that goes through the converter.
            // The other five are plain strings or the 1/0/NULL flag.
            final String _tmp_13 = __converters.socialMediaProfilesToJson(_tmpContact.getSocialMedia());
            if (_tmp_13 == null) {
              statement.bindNull(31);
            } else {
              statement.bindString(31, _tmp_13);
            }
          } else {
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
            statement.bindNull(29);
            statement.bindNull(30);
            statement.bindNull(31);
          }
        } else {
          // Without an account, all of slots 4 to 31 go through bindNull, including flag slots 23 and 24
          // and the contact slots.
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
        }
      }
    };
    // acquire() hands out the single compiled DELETE and release() makes it available to the next
    // caller.
    this.__preparedStmtOfDeleteCompaniesByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The one parameter is compared with the stored entityType string, so the caller's
        // EntityType must convert to the same value the insert wrote.
        return "DELETE FROM search_companies WHERE entityType = ?";
      }
    };
    this.__preparedStmtOfDeleteAllAccounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every account search row, whatever its community.
        return "DELETE FROM search_accounts";
      }
    };
  }

  /**
   * Inserts the whole list as one unit. beginTransaction() is called before the batch, and setTransactionSuccessful() runs only after
   * every element has gone through insert(). An exception part way through skips setTransactionSuccessful(), while endTransaction() in
   * finally runs on both paths.
   */
  @Override
  public void insertCompanySearchResults(final List<CompanySearchResult> values) {
    // assertNotSuspendingTransaction() comes before any statement work in every method here that touches the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter compiles the INSERT once and then binds and executes it for each list element
      // in turn. An empty list inserts nothing, but the transaction still opens and commits.
      __insertionAdapterOfCompanySearchResult.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same order as insertCompanySearchResults: assertNotSuspendingTransaction(), beginTransaction(), the batch, setTransactionSuccessful() only on success, and endTransaction() always.
   */
  @Override
  public void insertAccountSearchResults(final List<AccountSearchResult> values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // bind writes all 31 slots for every element, so no value can carry over from the previous
      // element on the reused statement.
      __insertionAdapterOfAccountSearchResult.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes company search rows whose entityType matches, across all communities; search_accounts
   * is not touched. If entityTypeToValue returns null, NULL is bound, and because entityType =
   * NULL is never true in SQL the call then deletes nothing.
   */
  @Override
  public void deleteSearchResultsByType(final EntityType entityType) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and its parameter bound before the transaction opens. Only
    // executeUpdateDelete() runs inside the transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCompaniesByType.acquire();
    final String _tmp = __converters.entityTypeToValue(entityType);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back through release() in finally, after endTransaction(), so this also happens when
      // executeUpdateDelete() throws.
      __preparedStmtOfDeleteCompaniesByType.release(_stmt);
    }
  }

  /**
   * Empties search_accounts only. Rows in search_companies stay and are removed only through
   * deleteSearchResultsByType, one entity type at a time.
   */
  @Override
  public void clearSearchResults() {
    __db.assertNotSuspendingTransaction();
    // Follows the same acquire, transaction and release order as deleteSearchResultsByType, but
    // with no parameter to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAccounts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAccounts.release(_stmt);
    }
  }

  /**
   * Returns a PagingSource over one community's company results, sorted by name. Any company whose
   * id appears in alarm_recipients is left out. Both tables are passed to the source, so a write
   * to either one invalidates it and makes the pager reload.
   */
  @Override
  public PagingSource<Integer, CompanySearchResult> pageCompanySearch(final String communityId) {
    final String _sql = "SELECT * FROM search_companies  WHERE communityId = ? AND id NOT IN (SELECT id FROM alarm_recipients) ORDER BY name ASC";
    // Acquires a pooled query with one argument slot. The paging source runs it with a LIMIT and
    // OFFSET for each page it loads.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null communityId binds NULL, and communityId = NULL never holds in SQL, so the source then
    // yields no rows at all.
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    return new LimitOffsetPagingSource<CompanySearchResult>(_statement, __db, "search_companies", "alarm_recipients") {
      @Override
      protected List<CompanySearchResult> convertRows(final Cursor _cursor) {
        // Column indexes are looked up by name once per page, before the loop. If a column is
        // missing from the result set, the lookup throws rather than reading the wrong index.
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
        final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "indexInResponse");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
        final int _cursorIndexOfIsIxretec = CursorUtil.getColumnIndexOrThrow(_cursor, "isIxretec");
        final int _cursorIndexOfLogoResource = CursorUtil.getColumnIndexOrThrow(_cursor, "logoResource");
        final int _cursorIndexOfLogoResourceSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "logoResourceSquare");
        final int _cursorIndexOfAppUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsers");
        final int _cursorIndexOfCovers = CursorUtil.getColumnIndexOrThrow(_cursor, "covers");
        final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
        final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
        // getCount() only presizes the list. One item is added per moveToNext() until the cursor
        // is exhausted, so an empty page returns an empty list.
        final List<CompanySearchResult> _result = new ArrayList<CompanySearchResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CompanySearchResult _item;
          final float _tmpScore;
          // score is read as a float, so a value written through bindDouble comes back at float
          // precision.
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
          final int _tmpIndexInResponse;
          _tmpIndexInResponse = _cursor.getInt(_cursorIndexOfIndexInResponse);
          final String _tmpCommunityId;
          if (_cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
          }
          final Company _tmpCompany;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          // Company is filled through setters, one column at a time, in the same order as the
          // insert column list.
          _tmpCompany = new Company();
          _tmpCompany.setId(_tmpId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpCompany.setName(_tmpName);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          // parseOffsetDateTime receives null for a NULL column, so its handling of null decides
          // createdAt for such rows.
          _tmpCompany.setCreatedAt(__converters.parseOffsetDateTime(_tmp));
          final EntityType _tmpEntityType;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEntityType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEntityType);
          }
          _tmpEntityType = __converters.parseEntityType(_tmp_1);
          _tmpCompany.setEntityType(_tmpEntityType);
          final boolean _tmpIsIxretec;
          final int _tmp_2;
          // The flag is read with getInt and no isNull check, unlike the text columns. A stored 1
          // gives true and a stored 0 gives false.
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsIxretec);
          _tmpIsIxretec = _tmp_2 != 0;
          _tmpCompany.setIsIxretec(_tmpIsIxretec);
          final File _tmpLogoResource;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfLogoResource)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfLogoResource);
          }
          // Both logo columns use parseFile, paired with fileToJson on write. covers uses
          // parseFiles because that column holds a list.
          _tmpLogoResource = __converters.parseFile(_tmp_3);
          _tmpCompany.setLogoResource(_tmpLogoResource);
          final File _tmpLogoResourceSquare;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfLogoResourceSquare)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfLogoResourceSquare);
          }
          _tmpLogoResourceSquare = __converters.parseFile(_tmp_4);
          _tmpCompany.setLogoResourceSquare(_tmpLogoResourceSquare);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfAppUsers)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfAppUsers);
          }
          _tmpCompany.setAppUsers(__converters.parseAppUsers(_tmp_5));
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfCovers)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfCovers);
          }
          _tmpCompany.setCovers(__converters.parseFiles(_tmp_6));
          final String _tmpAddressLine;
          if (_cursor.isNull(_cursorIndexOfAddressLine)) {
            _tmpAddressLine = null;
          } else {
            _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
          }
          _tmpCompany.setAddressLine(_tmpAddressLine);
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfCustomFields)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfCustomFields);
          }
          _tmpCompany.setCustomFields(__converters.parseCustomFieldEntries(_tmp_7));
          // The result is built last, from score, indexInResponse, communityId and the filled
          // Company.
          _item = new CompanySearchResult(_tmpScore,_tmpIndexInResponse,_tmpCommunityId,_tmpCompany);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Pages one community's account results by name. Only search_accounts is observed, so only
   * writes to that table invalidate the source, and no alarm_recipients filter is applied here.
   */
  @Override
  public PagingSource<Integer, AccountSearchResult> pageAccountSearch(
      final String communityId) {
    final String _sql = "SELECT * FROM search_accounts WHERE communityId = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    return new LimitOffsetPagingSource<AccountSearchResult>(_statement, __db, "search_accounts") {
      @Override
      protected List<AccountSearchResult> convertRows(final Cursor _cursor) {
        // All 31 column indexes, including the six c_ contact columns, are looked up once per
        // page, before iteration begins.
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
        final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "indexInResponse");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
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
        final List<AccountSearchResult> _result = new ArrayList<AccountSearchResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AccountSearchResult _item;
          final float _tmpScore;
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
          final int _tmpIndexInResponse;
          _tmpIndexInResponse = _cursor.getInt(_cursorIndexOfIndexInResponse);
          final String _tmpCommunityId;
          if (_cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
          }
          final Account _tmpAccount;
          // Account fields are first collected into locals because Account receives them through
          // its constructor, not through setters as Company does.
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
          // A null from parseAccountRights throws IllegalStateException out of convertRows. The
          // whole page fails and no partial list is returned.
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
          // Visibility follows the same rule: a null parse result throws instead of building the
          // Account.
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
          // Each list or object column is parsed from its stored text. A NULL column passes null
          // into the parser, so the parser's null handling decides the field's value.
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
          // Both flags map any non-zero stored value to true. For example, a stored 1 reads as
          // true and a stored 0 as false.
          _tmp_12 = _cursor.getInt(_cursorIndexOfHasMFAEnabled);
          _tmpHasMFAEnabled = _tmp_12 != 0;
          final boolean _tmpHasChatEnabled;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfHasChatEnabled);
          _tmpHasChatEnabled = _tmp_13 != 0;
          // The embedded contact stays null when all of its columns are null
          final Contact _tmpContact;
          if (_cursor.isNull(_cursorIndexOfContactPhone) && _cursor.isNull(_cursorIndexOfContactWebsite)
              && _cursor.isNull(_cursorIndexOfContactIsWebshop) && _cursor.isNull(_cursorIndexOfContactEmail)
              && _cursor.isNull(_cursorIndexOfContactRemark) && _cursor.isNull(_cursorIndexOfContactSocialMedia)) {
            _tmpContact = null;
          } else {
            // Once any of the six contact columns is non-null, a Contact is built with every field
            // filled and the NULL ones left as null. For example, a row with only c_phone set
            // gives a Contact with a phone number and five null fields.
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
            // c_isWebshop is checked for NULL before getInt, so a missing value stays null instead
            // of becoming false.
            if (_cursor.isNull(_cursorIndexOfContactIsWebshop)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfContactIsWebshop);
            }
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
          // The constructor takes 22 values, and their order differs from the column order. The
          // contact sits between image and function here, while its columns come last in the
          // table.
          _tmpAccount = new Account(_tmpId,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpLocale,_tmpRights,_tmpVisibility,_tmpTimeZone,_tmpActiveCompany,_tmpCommunities,_tmpCompanies,_tmpImage,_tmpContact,_tmpFunction,_tmpFunctions,_tmpSignupRequest,_tmpPrivacy,_tmpPermissions,_tmpRoles,_tmpHasMFAEnabled,_tmpHasChatEnabled);
          final String _tmpActiveGroup;
          if (_cursor.isNull(_cursorIndexOfActiveGroup)) {
            _tmpActiveGroup = null;
          } else {
            _tmpActiveGroup = _cursor.getString(_cursorIndexOfActiveGroup);
          }
          // activeGroup is applied after construction because the Account constructor has no
          // parameter for it.
          _tmpAccount.setActiveGroup(_tmpActiveGroup);
          _item = new AccountSearchResult(_tmpScore,_tmpIndexInResponse,_tmpCommunityId,_tmpAccount);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Pages one community's company results of one entity type, sorted by name. Unlike
   * pageCompanySearch, this query has no alarm_recipients exclusion, and only search_companies
   * invalidates it.
   */
  @Override
  public PagingSource<Integer, CompanySearchResult> pageCompanySearchByType(
      final String communityId, final EntityType entityType) {
    final String _sql = "SELECT * FROM search_companies  WHERE communityId = ? AND entityType = ? ORDER BY name ASC";
    // Two argument slots, communityId at index 1 and the converted entityType at index 2, matching
    // the two placeholders in order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    _argIndex = 2;
    // entityType is converted with the same entityTypeToValue call used on insert, so equal types
    // compare as equal strings. A null result binds NULL, which then matches no row.
    final String _tmp = __converters.entityTypeToValue(entityType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return new LimitOffsetPagingSource<CompanySearchResult>(_statement, __db, "search_companies") {
      @Override
      protected List<CompanySearchResult> convertRows(final Cursor _cursor) {
        // The row mapping here is identical to the one in pageCompanySearch. A change to the
        // company columns must be made in both convertRows bodies and in the insert binding.
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
        final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "indexInResponse");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
        final int _cursorIndexOfIsIxretec = CursorUtil.getColumnIndexOrThrow(_cursor, "isIxretec");
        final int _cursorIndexOfLogoResource = CursorUtil.getColumnIndexOrThrow(_cursor, "logoResource");
        final int _cursorIndexOfLogoResourceSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "logoResourceSquare");
        final int _cursorIndexOfAppUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsers");
        final int _cursorIndexOfCovers = CursorUtil.getColumnIndexOrThrow(_cursor, "covers");
        final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
        final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
        final List<CompanySearchResult> _result = new ArrayList<CompanySearchResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CompanySearchResult _item;
          final float _tmpScore;
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
          final int _tmpIndexInResponse;
          _tmpIndexInResponse = _cursor.getInt(_cursorIndexOfIndexInResponse);
          final String _tmpCommunityId;
          if (_cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
          }
          final Company _tmpCompany;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          _tmpCompany = new Company();
          _tmpCompany.setId(_tmpId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpCompany.setName(_tmpName);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          _tmpCompany.setCreatedAt(__converters.parseOffsetDateTime(_tmp));
          final EntityType _tmpEntityType;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEntityType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEntityType);
          }
          _tmpEntityType = __converters.parseEntityType(_tmp_1);
          _tmpCompany.setEntityType(_tmpEntityType);
          final boolean _tmpIsIxretec;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsIxretec);
          _tmpIsIxretec = _tmp_2 != 0;
          _tmpCompany.setIsIxretec(_tmpIsIxretec);
          final File _tmpLogoResource;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfLogoResource)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfLogoResource);
          }
          _tmpLogoResource = __converters.parseFile(_tmp_3);
          _tmpCompany.setLogoResource(_tmpLogoResource);
          final File _tmpLogoResourceSquare;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfLogoResourceSquare)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfLogoResourceSquare);
          }
          _tmpLogoResourceSquare = __converters.parseFile(_tmp_4);
          _tmpCompany.setLogoResourceSquare(_tmpLogoResourceSquare);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfAppUsers)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfAppUsers);
          }
          _tmpCompany.setAppUsers(__converters.parseAppUsers(_tmp_5));
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfCovers)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfCovers);
          }
          _tmpCompany.setCovers(__converters.parseFiles(_tmp_6));
          final String _tmpAddressLine;
          if (_cursor.isNull(_cursorIndexOfAddressLine)) {
            _tmpAddressLine = null;
          } else {
            _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
          }
          _tmpCompany.setAddressLine(_tmpAddressLine);
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfCustomFields)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfCustomFields);
          }
          _tmpCompany.setCustomFields(__converters.parseCustomFieldEntries(_tmp_7));
          _item = new CompanySearchResult(_tmpScore,_tmpIndexInResponse,_tmpCommunityId,_tmpCompany);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Reports no converter classes. The ModelJsonConverter used throughout is created directly in a
   * field initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
