/*
 * Stores and reads alarm recipient company records in the alarm_recipients table through Room.
 * Writes flatten each AlarmRecipientCompany, including its About, Contact and Address parts, into
 * one 37-column row, turning lists, files, dates and similar values into strings with one shared
 * ModelJsonConverter. The three list readers reverse this and rebuild the nested parts from the
 * same columns. Inserts and the fixed deletes each run inside their own transaction with a
 * reusable compiled statement. The list queries return LiveData and the sum query returns a Flow,
 * both refreshed by Room's invalidation tracking of alarm_recipients.
 */
package app.dao;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.ixretec.ixretec.api.model.About;
import com.ixretec.ixretec.api.model.Address;
import com.ixretec.ixretec.api.model.AlarmRecipientCompany;
import com.ixretec.ixretec.api.model.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.lifecycle.LiveData;

import androidx.room.CoroutinesRoom;

import androidx.room.EntityInsertionAdapter;

import androidx.room.RoomDatabase;

import androidx.room.RoomSQLiteQuery;

import androidx.room.SharedSQLiteStatement;

/**
 * Implements the abstract AlarmRecipientCompanyDao on top of a single RoomDatabase. Every method
 * that touches the table goes through __db, so a write committed by any method below marks
 * alarm_recipients as changed on the same invalidation tracker that the returned LiveData and Flow
 * objects listen to. The two replace methods only put a transaction around logic that lives in the
 * base class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmRecipientDaoImpl extends AlarmRecipientCompanyDao {
  // The database passed in by the caller. It opens and ends transactions, runs queries and
  // supplies the invalidation tracker behind the LiveData results. The insertion adapter and the
  // four delete statements below are all bound to this same instance.
  private final RoomDatabase __db;

  // Writes one AlarmRecipientCompany per INSERT OR REPLACE run. It holds a compiled statement that
  // it acquires, fills through bind() and releases for each entity, so a batch of many companies
  // reuses one prepared statement instead of compiling SQL per row. It opens no transaction
  // itself; the insert methods below provide one.
  private final EntityInsertionAdapter<AlarmRecipientCompany> __insertionAdapterOfAlarmRecipientCompany;

  // One converter instance is shared by the binder and by all three list readers. A value written
  // as a string by one of its methods must be read back by the matching parse method, for example
  // stringListToJson with parseStringList, or fileToJson with parseFile. Otherwise rows stored
  // earlier will not map back to the same field values.
  private final ModelJsonConverter __modelJsonConverter = new ModelJsonConverter();

  // Reusable compiled statements, one per fixed DELETE. Each is compiled from its createQuery text
  // when first acquired and handed back with release() after use, so the next call can reuse it.
  // Each method below uses only its own statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCompanies;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCompany;

  // Used only by deleteOtherCompanies. Its SQL selects rows by the isDefault flag, not by id, so
  // it takes no argument.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOtherCompanies;

  private final SharedSQLiteStatement __preparedStmtOfDeletePersonalAlarmRecipientCompany;

  // Builds the insertion adapter and the four delete statements around the given database. Only
  // SQL text and binding rules are set up here. Nothing is compiled or run against the database
  // until a method first acquires a statement, so constructing this object performs no database
  // work.
  public AlarmRecipientDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarmRecipientCompany = new EntityInsertionAdapter<AlarmRecipientCompany>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 37 placeholders are positional. Bind index N in bind() below fills
        // the Nth column named here, so adding, removing or reordering a column means renumbering
        // every bind that follows it. With OR REPLACE, SQLite deletes an existing row that
        // conflicts on a unique constraint before it inserts the new one, so a repeated insert
        // overwrites the row instead of failing.
        return "INSERT OR REPLACE INTO `alarm_recipients` (`isPersonal`,`isDefault`,`appUsersCount`,`permissions`,`id`,`name`,`createdAt`,`entityType`,`isIxretec`,`logoResource`,`logoResourceSquare`,`appUsers`,`covers`,`addressLine`,`customFields`,`aboutText`,`mission`,`founded`,`hours`,`specialHours`,`hoursComment`,`phone`,`website`,`isWebshop`,`email`,`remark`,`socialMedia`,`street`,`number`,`unit`,`zipcode`,`city`,`state`,`countryCode`,`latitude`,`longitude`,`geohash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 37 placeholders for one entity in the column order of createQuery. Plain
      // nullable strings bind as NULL when absent. Structured values go through
      // __modelJsonConverter, and NULL is bound whenever the converter returns null. Every index
      // from 1 to 37 is bound on every path, including when About, Contact or Address is missing,
      // so nothing bound for the previous entity in a batch survives into this row.
      @Override
      public void bind(SupportSQLiteStatement statement, AlarmRecipientCompany entity) {
        // Primitive flags are stored as 1 for true and 0 for false. The readers turn any nonzero
        // value back into true, so a stored 1 reads as true and a stored 0 as false.
        final int _tmp = entity.isPersonal() ? 1 : 0;
        statement.bindLong(1, _tmp);
        final int _tmp_1 = entity.isDefault() ? 1 : 0;
        statement.bindLong(2, _tmp_1);
        statement.bindLong(3, entity.getAppUsersCount());
        // Permissions are stored as one string produced by the converter. If the converter yields
        // null for this list, column 4 is set to NULL. On read that column is passed to
        // parseStringList even when it is NULL.
        final String _tmp_2 = __modelJsonConverter.stringListToJson(entity.getPermissions());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        // createdAt is stored as text through offsetDateTimeToString and read back with
        // parseOffsetDateTime. entityType below goes through entityTypeToValue and parseEntityType
        // in the same way. Changing either text format changes how rows that are already stored
        // get parsed.
        final String _tmp_3 = __modelJsonConverter.offsetDateTimeToString(entity.getCreatedAt());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        final String _tmp_4 = __modelJsonConverter.entityTypeToValue(entity.getEntityType());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        final int _tmp_5 = entity.isIxretec() ? 1 : 0;
        statement.bindLong(9, _tmp_5);
        // Both logo columns use the single-file form fileToJson and are read back with parseFile.
        // Covers uses the list form filesToJson with parseFiles. Each column must keep the
        // converter pair it was written with.
        final String _tmp_6 = __modelJsonConverter.fileToJson(entity.getLogoResource());
        if (_tmp_6 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_6);
        }
        final String _tmp_7 = __modelJsonConverter.fileToJson(entity.getLogoResourceSquare());
        if (_tmp_7 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_7);
        }
        final String _tmp_8 = __modelJsonConverter.appUsersToJson(entity.getAppUsers());
        if (_tmp_8 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_8);
        }
        final String _tmp_9 = __modelJsonConverter.filesToJson(entity.getCovers());
        if (_tmp_9 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_9);
        }
        if (entity.getAddressLine() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAddressLine());
        }
        final String _tmp_10 = __modelJsonConverter.customFieldEntriesToJson(entity.getCustomFields());
        if (_tmp_10 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_10);
        }
        // The nested About object is flattened into columns 16 to 21, and a null About writes six
        // NULLs. The readers treat a row whose six About columns are all NULL as having no About.
        // So an About whose fields all bind as NULL is stored exactly like a missing one, and it
        // comes back as null rather than as an empty object.
        final About _tmp_11 = entity.getAbout();
        if (_tmp_11 != null) {
          if (_tmp_11.getAboutText() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmp_11.getAboutText());
          }
          if (_tmp_11.getMission() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmp_11.getMission());
          }
          if (_tmp_11.getFounded() == null) {
            statement.bindNull(18);
          } else {
            // founded is an Integer bound with bindLong, so it is stored as a 64-bit value. The
            // readers take it back with getInt.
            statement.bindLong(18, _tmp_11.getFounded());
          }
          final String _tmp_12 = __modelJsonConverter.aboutHoursMapToJson(_tmp_11.getHours());
          if (_tmp_12 == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmp_12);
          }
          final String _tmp_13 = __modelJsonConverter.aboutHoursListToJson(_tmp_11.getSpecialHours());
          if (_tmp_13 == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmp_13);
          }
          if (_tmp_11.getHoursComment() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmp_11.getHoursComment());
          }
        } else {
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
        }
        // Contact fills columns 22 to 27 by the same rule as About. A missing Contact writes six
        // NULLs. On read, a Contact is rebuilt only when at least one of those six columns is not
        // NULL.
        final Contact _tmp_14 = entity.getContact();
        if (_tmp_14 != null) {
          if (_tmp_14.getPhone() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_14.getPhone());
          }
          if (_tmp_14.getWebsite() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_14.getWebsite());
          }
          // isWebshop is a nullable Boolean kept in three states: null binds NULL, true binds 1
          // and false binds 0. Reading reverses it, so NULL gives null and 0 gives false. Any
          // other integer, for instance 2, gives true.
          final Integer _tmp_15;
          if (_tmp_14.getIsWebshop() == null) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _tmp_14.getIsWebshop() ? 1 : 0;
          }
          if (_tmp_15 == null) {
            statement.bindNull(24);
          } else {
            statement.bindLong(24, _tmp_15);
          }
          if (_tmp_14.getEmail() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmp_14.getEmail());
          }
          if (_tmp_14.getRemark() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmp_14.getRemark());
          }
          final String _tmp_16 = __modelJsonConverter.socialMediaProfilesToJson(_tmp_14.getSocialMedia());
          if (_tmp_16 == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmp_16);
          }
        } else {
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
        }
        // Address fills the last ten columns, 28 to 37, and writes ten NULLs when the Address is
        // missing. These are the final binds, so they must stay aligned with the last ten names in
        // the column list of createQuery.
        final Address _tmp_17 = entity.getAddress();
        if (_tmp_17 != null) {
          if (_tmp_17.getStreet() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmp_17.getStreet());
          }
          if (_tmp_17.getNumber() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmp_17.getNumber());
          }
          if (_tmp_17.getUnit() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmp_17.getUnit());
          }
          if (_tmp_17.getZipcode() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmp_17.getZipcode());
          }
          if (_tmp_17.getCity() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmp_17.getCity());
          }
          if (_tmp_17.getState() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmp_17.getState());
          }
          if (_tmp_17.getCountryCode() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmp_17.getCountryCode());
          }
          if (_tmp_17.getLatitude() == null) {
            statement.bindNull(35);
          } else {
            // Latitude and longitude are Double values bound with bindDouble and read with
            // getDouble, so the coordinates go through no text conversion.
            statement.bindDouble(35, _tmp_17.getLatitude());
          }
          if (_tmp_17.getLongitude() == null) {
            statement.bindNull(36);
          } else {
            statement.bindDouble(36, _tmp_17.getLongitude());
          }
          if (_tmp_17.getGeohash() == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, _tmp_17.getGeohash());
          }
        } else {
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
        }
      }
    };
    // Clears the whole table, since there is no WHERE clause, and deleteAll is the method that
    // runs it. The statement has no placeholders, so nothing is bound before it executes.
    this.__preparedStmtOfDeleteAllCompanies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alarm_recipients";
        return _query;
      }
    };
    // The single placeholder is filled by deleteCompany before each run, and rows are matched by
    // exact equality on id.
    this.__preparedStmtOfDeleteCompany = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alarm_recipients WHERE id = ?";
        return _query;
      }
    };
    // Removes every row with isDefault = 1, whatever isPersonal holds. For example, a row with
    // isPersonal = 1 and isDefault = 0 survives, while a row with both flags set to 1 is removed.
    this.__preparedStmtOfDeleteOtherCompanies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alarm_recipients WHERE isDefault = 1";
        return _query;
      }
    };
    // Mirrors the statement above, but on the isPersonal flag. A row with both flags set is
    // removed here too, and a row with only isDefault = 1 survives.
    this.__preparedStmtOfDeletePersonalAlarmRecipientCompany = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alarm_recipients WHERE isPersonal = 1";
        return _query;
      }
    };
  }

  // Reports that the database needs to provide no converters. The only converter used here is
  // constructed directly in the __modelJsonConverter field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  // Removes the row whose id equals the argument. The compiled statement is acquired and bound
  // before the transaction opens. It is released in finally only after endTransaction, so it is
  // never handed back while its delete is still running.
  @Override
  public void deleteCompany(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCompany.acquire();
    int _argIndex = 1;
    // A null id binds NULL. Because id = NULL is never true in SQL, the call then deletes no rows
    // instead of failing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The delete runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only if executeUpdateDelete() returns normally, and endTransaction()
    // runs on every path because it sits in finally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCompany.release(_stmt);
    }
  }

  // Uses the same acquire, transaction and release order as deleteCompany, applied to the
  // isDefault statement with nothing to bind.
  @Override
  public void deleteOtherCompanies() {
    // This is Room's guard for blocking calls. It throws if the call comes from a coroutine
    // transaction context that the current thread does not hold. It runs before the statement is
    // acquired, so there is nothing to release when it throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOtherCompanies.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOtherCompanies.release(_stmt);
    }
  }

  // Acts on every row where isPersonal = 1, using the same beginTransaction()/setTransactionSuccessful()/endTransaction() bracket and the same
  // release in finally as deleteCompany.
  @Override
  public void deletePersonalAlarmRecipientCompany() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePersonalAlarmRecipientCompany.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePersonalAlarmRecipientCompany.release(_stmt);
    }
  }

  // Emits the sum of appUsersCount over rows with isPersonal = 1 or isDefault = 1, not a count of
  // rows. Example: row A (isPersonal = 1, appUsersCount 3), row B (isDefault = 1, 5), row C (both
  // flags, 2) and row D (neither flag, 7) give 3 + 5 + 2 = 10. C is added once because OR matches
  // a row only once, and D is skipped.
  @Override
  public Flow<Integer> getCompanyCount() {
    final String _sql = "SELECT SUM(appUsersCount) FROM alarm_recipients WHERE isPersonal = 1 OR isDefault = 1";
    // The query has no placeholders, so the pooled RoomSQLiteQuery is acquired with zero arguments
    // and nothing is bound to it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // inTransaction is false, so each run is a plain query with no transaction around it. The
    // single table name tells Room which writes should cause a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {
        "alarm_recipients"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate SELECT returns one row even when no row matches, so moveToFirst normally
          // succeeds and the fallback 0 only covers an empty cursor. When no rows match, SUM
          // returns NULL, and getInt(0) then returns whatever the Cursor implementation gives for
          // NULL.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The acquired query is tied to the lifetime of this callable. It is passed to release() only when
      // the callable is finalized, not after each run, because the Flow runs it again on every
      // table change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every row of the table as LiveData, with no filter and no ORDER BY, so the list order
  // is whatever SQLite returns. While the LiveData is observed, it runs the query again after each
  // write to alarm_recipients.
  @Override
  public LiveData<List<AlarmRecipientCompany>> getCompanies(
      ) {
    final String _sql = "SELECT * FROM alarm_recipients";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's invalidation tracker builds the LiveData. The false argument means the read is not
    // wrapped in a transaction, and the callable runs on Room's query executor rather than on the
    // calling thread.
    return __db.getInvalidationTracker().createLiveData(new String[] {"alarm_recipients"}, false, new Callable<List<AlarmRecipientCompany>>() {
      @Override
      public List<AlarmRecipientCompany> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop. The reader
          // therefore does not depend on the order in which SELECT * returns columns. A column
          // missing from the result throws here, before any row is read.
          final int _cursorIndexOfIsPersonal = CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonal");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfAppUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsersCount");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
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
          final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
          final int _cursorIndexOfMission = CursorUtil.getColumnIndexOrThrow(_cursor, "mission");
          final int _cursorIndexOfFounded = CursorUtil.getColumnIndexOrThrow(_cursor, "founded");
          final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
          final int _cursorIndexOfSpecialHours = CursorUtil.getColumnIndexOrThrow(_cursor, "specialHours");
          final int _cursorIndexOfHoursComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursComment");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfIsWebshop = CursorUtil.getColumnIndexOrThrow(_cursor, "isWebshop");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfSocialMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "socialMedia");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geohash");
          // The list is sized to the cursor's row count up front. An empty table yields an empty
          // list, never null.
          final List<AlarmRecipientCompany> _result = new ArrayList<AlarmRecipientCompany>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final About _tmpAbout;
            // About is rebuilt only if at least one of its six columns holds a value. For example,
            // a row whose only non-NULL About column is mission gets an About with mission set and
            // aboutText, founded and hoursComment left null. A row with all six columns NULL gets
            // no About at all.
            if (_cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfMission) && _cursor.isNull(_cursorIndexOfFounded) && _cursor.isNull(_cursorIndexOfHours) && _cursor.isNull(_cursorIndexOfSpecialHours) && _cursor.isNull(_cursorIndexOfHoursComment)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = new About();
              final String _tmpAboutText;
              if (_cursor.isNull(_cursorIndexOfAboutText)) {
                _tmpAboutText = null;
              } else {
                _tmpAboutText = _cursor.getString(_cursorIndexOfAboutText);
              }
              _tmpAbout.setAboutText(_tmpAboutText);
              final String _tmpMission;
              if (_cursor.isNull(_cursorIndexOfMission)) {
                _tmpMission = null;
              } else {
                _tmpMission = _cursor.getString(_cursorIndexOfMission);
              }
              _tmpAbout.setMission(_tmpMission);
              final Integer _tmpFounded;
              if (_cursor.isNull(_cursorIndexOfFounded)) {
                _tmpFounded = null;
              } else {
                _tmpFounded = _cursor.getInt(_cursorIndexOfFounded);
              }
              _tmpAbout.setFounded(_tmpFounded);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfHours)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfHours);
              }
              _tmpAbout.setHours(__modelJsonConverter.parseAboutHoursMap(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSpecialHours)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfSpecialHours);
              }
              _tmpAbout.setSpecialHours(__modelJsonConverter.parseAboutHoursList(_tmp_1));
              final String _tmpHoursComment;
              if (_cursor.isNull(_cursorIndexOfHoursComment)) {
                _tmpHoursComment = null;
              } else {
                _tmpHoursComment = _cursor.getString(_cursorIndexOfHoursComment);
              }
              _tmpAbout.setHoursComment(_tmpHoursComment);
            }
            final Contact _tmpContact;
            // The Contact check includes isWebshop. So a row whose only stored Contact value is
            // isWebshop = 0 still gets a Contact, with isWebshop false and the other fields empty.
            if (_cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfIsWebshop) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfSocialMedia)) {
              _tmpContact = null;
            } else {
              _tmpContact = new Contact();
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              _tmpContact.setPhone(_tmpPhone);
              final String _tmpWebsite;
              if (_cursor.isNull(_cursorIndexOfWebsite)) {
                _tmpWebsite = null;
              } else {
                _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
              }
              _tmpContact.setWebsite(_tmpWebsite);
              final Boolean _tmpIsWebshop;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsWebshop)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsWebshop);
              }
              _tmpIsWebshop = _tmp_2 == null ? null : _tmp_2 != 0;
              _tmpContact.setIsWebshop(_tmpIsWebshop);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              _tmpContact.setEmail(_tmpEmail);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              _tmpContact.setRemark(_tmpRemark);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSocialMedia)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfSocialMedia);
              }
              _tmpContact.setSocialMedia(__modelJsonConverter.parseSocialMediaProfiles(_tmp_3));
            }
            final Address _tmpAddress;
            // Address is left out only when all ten of its columns are NULL, the coordinates and
            // geohash included. A row that carries nothing but a geohash still gets an Address.
            if (_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfGeohash)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = new Address();
              final String _tmpStreet;
              if (_cursor.isNull(_cursorIndexOfStreet)) {
                _tmpStreet = null;
              } else {
                _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
              }
              _tmpAddress.setStreet(_tmpStreet);
              final String _tmpNumber;
              if (_cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              }
              _tmpAddress.setNumber(_tmpNumber);
              final String _tmpUnit;
              if (_cursor.isNull(_cursorIndexOfUnit)) {
                _tmpUnit = null;
              } else {
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
              }
              _tmpAddress.setUnit(_tmpUnit);
              final String _tmpZipcode;
              if (_cursor.isNull(_cursorIndexOfZipcode)) {
                _tmpZipcode = null;
              } else {
                _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
              }
              _tmpAddress.setZipcode(_tmpZipcode);
              final String _tmpCity;
              if (_cursor.isNull(_cursorIndexOfCity)) {
                _tmpCity = null;
              } else {
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
              }
              _tmpAddress.setCity(_tmpCity);
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              _tmpAddress.setState(_tmpState);
              final String _tmpCountryCode;
              if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                _tmpCountryCode = null;
              } else {
                _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
              }
              _tmpAddress.setCountryCode(_tmpCountryCode);
              final Double _tmpLatitude;
              if (_cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpLatitude = null;
              } else {
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              }
              _tmpAddress.setLatitude(_tmpLatitude);
              final Double _tmpLongitude;
              if (_cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              }
              _tmpAddress.setLongitude(_tmpLongitude);
              final String _tmpGeohash;
              if (_cursor.isNull(_cursorIndexOfGeohash)) {
                _tmpGeohash = null;
              } else {
                _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
              }
              _tmpAddress.setGeohash(_tmpGeohash);
            }
            final AlarmRecipientCompany _item;
            _item = new AlarmRecipientCompany();
            final boolean _tmpIsPersonal;
            final int _tmp_4;
            // The three boolean flags and appUsersCount are read with getInt and no isNull check,
            // unlike the nullable columns around them. The reader relies on these columns always
            // holding a number, which bind ensures by always binding a value for them.
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPersonal);
            _tmpIsPersonal = _tmp_4 != 0;
            _item.setPersonal(_tmpIsPersonal);
            final boolean _tmpIsDefault;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp_5 != 0;
            _item.setDefault(_tmpIsDefault);
            final int _tmpAppUsersCount;
            _tmpAppUsersCount = _cursor.getInt(_cursorIndexOfAppUsersCount);
            _item.setAppUsersCount(_tmpAppUsersCount);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // Columns holding converter output are passed to the matching parse method even when
            // they are NULL. Whatever the converter returns for null becomes the field value.
            _item.setPermissions(__modelJsonConverter.parseStringList(_tmp_6));
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(__modelJsonConverter.parseOffsetDateTime(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfEntityType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfEntityType);
            }
            _item.setEntityType(__modelJsonConverter.parseEntityType(_tmp_8));
            final boolean _tmpIsIxretec;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsIxretec);
            _tmpIsIxretec = _tmp_9 != 0;
            _item.setIsIxretec(_tmpIsIxretec);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLogoResource)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLogoResource);
            }
            _item.setLogoResource(__modelJsonConverter.parseFile(_tmp_10));
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLogoResourceSquare)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLogoResourceSquare);
            }
            _item.setLogoResourceSquare(__modelJsonConverter.parseFile(_tmp_11));
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAppUsers)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfAppUsers);
            }
            _item.setAppUsers(__modelJsonConverter.parseAppUsers(_tmp_12));
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfCovers)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfCovers);
            }
            _item.setCovers(__modelJsonConverter.parseFiles(_tmp_13));
            final String _tmpAddressLine;
            if (_cursor.isNull(_cursorIndexOfAddressLine)) {
              _tmpAddressLine = null;
            } else {
              _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            }
            _item.setAddressLine(_tmpAddressLine);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfCustomFields)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfCustomFields);
            }
            _item.setCustomFields(__modelJsonConverter.parseCustomFieldEntries(_tmp_14));
            // The nested parts built above are attached last, after all top-level fields are set.
            // Each row gets its own new About, Contact and Address, so no two items share a nested
            // object.
            _item.setAbout(_tmpAbout);
            _item.setContact(_tmpContact);
            _item.setAddress(_tmpAddress);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is garbage collected, as in
      // getCompanyCount, because the LiveData may call it again after every write.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same row mapping as getCompanies, limited to rows with isPersonal = 1. A row with
  // both flags set appears both here and in getSelectedCompanies.
  @Override
  public LiveData<List<AlarmRecipientCompany>> getCompanyList(
      ) {
    final String _sql = "SELECT * FROM alarm_recipients WHERE isPersonal = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"alarm_recipients"}, false, new Callable<List<AlarmRecipientCompany>>() {
      @Override
      public List<AlarmRecipientCompany> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each of the three readers repeats the full column-to-field conversion. A change to the
          // table layout or to a converter pair must be made in getCompanies, here and in
          // getSelectedCompanies alike.
          final int _cursorIndexOfIsPersonal = CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonal");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfAppUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsersCount");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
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
          final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
          final int _cursorIndexOfMission = CursorUtil.getColumnIndexOrThrow(_cursor, "mission");
          final int _cursorIndexOfFounded = CursorUtil.getColumnIndexOrThrow(_cursor, "founded");
          final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
          final int _cursorIndexOfSpecialHours = CursorUtil.getColumnIndexOrThrow(_cursor, "specialHours");
          final int _cursorIndexOfHoursComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursComment");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfIsWebshop = CursorUtil.getColumnIndexOrThrow(_cursor, "isWebshop");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfSocialMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "socialMedia");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geohash");
          final List<AlarmRecipientCompany> _result = new ArrayList<AlarmRecipientCompany>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final About _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfMission) && _cursor.isNull(_cursorIndexOfFounded) && _cursor.isNull(_cursorIndexOfHours) && _cursor.isNull(_cursorIndexOfSpecialHours) && _cursor.isNull(_cursorIndexOfHoursComment)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = new About();
              final String _tmpAboutText;
              if (_cursor.isNull(_cursorIndexOfAboutText)) {
                _tmpAboutText = null;
              } else {
                _tmpAboutText = _cursor.getString(_cursorIndexOfAboutText);
              }
              _tmpAbout.setAboutText(_tmpAboutText);
              final String _tmpMission;
              if (_cursor.isNull(_cursorIndexOfMission)) {
                _tmpMission = null;
              } else {
                _tmpMission = _cursor.getString(_cursorIndexOfMission);
              }
              _tmpAbout.setMission(_tmpMission);
              final Integer _tmpFounded;
              if (_cursor.isNull(_cursorIndexOfFounded)) {
                _tmpFounded = null;
              } else {
                _tmpFounded = _cursor.getInt(_cursorIndexOfFounded);
              }
              _tmpAbout.setFounded(_tmpFounded);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfHours)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfHours);
              }
              _tmpAbout.setHours(__modelJsonConverter.parseAboutHoursMap(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSpecialHours)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfSpecialHours);
              }
              _tmpAbout.setSpecialHours(__modelJsonConverter.parseAboutHoursList(_tmp_1));
              final String _tmpHoursComment;
              if (_cursor.isNull(_cursorIndexOfHoursComment)) {
                _tmpHoursComment = null;
              } else {
                _tmpHoursComment = _cursor.getString(_cursorIndexOfHoursComment);
              }
              _tmpAbout.setHoursComment(_tmpHoursComment);
            }
            final Contact _tmpContact;
            // The six Contact columns checked here must be the same ones bind writes for Contact.
            // Otherwise a stored Contact could be dropped on read, or an empty one could be
            // created.
            if (_cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfIsWebshop) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfSocialMedia)) {
              _tmpContact = null;
            } else {
              _tmpContact = new Contact();
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              _tmpContact.setPhone(_tmpPhone);
              final String _tmpWebsite;
              if (_cursor.isNull(_cursorIndexOfWebsite)) {
                _tmpWebsite = null;
              } else {
                _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
              }
              _tmpContact.setWebsite(_tmpWebsite);
              final Boolean _tmpIsWebshop;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsWebshop)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsWebshop);
              }
              _tmpIsWebshop = _tmp_2 == null ? null : _tmp_2 != 0;
              _tmpContact.setIsWebshop(_tmpIsWebshop);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              _tmpContact.setEmail(_tmpEmail);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              _tmpContact.setRemark(_tmpRemark);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSocialMedia)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfSocialMedia);
              }
              _tmpContact.setSocialMedia(__modelJsonConverter.parseSocialMediaProfiles(_tmp_3));
            }
            final Address _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfGeohash)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = new Address();
              final String _tmpStreet;
              if (_cursor.isNull(_cursorIndexOfStreet)) {
                _tmpStreet = null;
              } else {
                _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
              }
              _tmpAddress.setStreet(_tmpStreet);
              final String _tmpNumber;
              if (_cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              }
              _tmpAddress.setNumber(_tmpNumber);
              final String _tmpUnit;
              if (_cursor.isNull(_cursorIndexOfUnit)) {
                _tmpUnit = null;
              } else {
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
              }
              _tmpAddress.setUnit(_tmpUnit);
              final String _tmpZipcode;
              if (_cursor.isNull(_cursorIndexOfZipcode)) {
                _tmpZipcode = null;
              } else {
                _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
              }
              _tmpAddress.setZipcode(_tmpZipcode);
              final String _tmpCity;
              if (_cursor.isNull(_cursorIndexOfCity)) {
                _tmpCity = null;
              } else {
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
              }
              _tmpAddress.setCity(_tmpCity);
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              _tmpAddress.setState(_tmpState);
              final String _tmpCountryCode;
              if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                _tmpCountryCode = null;
              } else {
                _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
              }
              _tmpAddress.setCountryCode(_tmpCountryCode);
              final Double _tmpLatitude;
              if (_cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpLatitude = null;
              } else {
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              }
              _tmpAddress.setLatitude(_tmpLatitude);
              final Double _tmpLongitude;
              if (_cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              }
              _tmpAddress.setLongitude(_tmpLongitude);
              final String _tmpGeohash;
              if (_cursor.isNull(_cursorIndexOfGeohash)) {
                _tmpGeohash = null;
              } else {
                _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
              }
              _tmpAddress.setGeohash(_tmpGeohash);
            }
            final AlarmRecipientCompany _item;
            _item = new AlarmRecipientCompany();
            final boolean _tmpIsPersonal;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPersonal);
            _tmpIsPersonal = _tmp_4 != 0;
            _item.setPersonal(_tmpIsPersonal);
            final boolean _tmpIsDefault;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp_5 != 0;
            _item.setDefault(_tmpIsDefault);
            final int _tmpAppUsersCount;
            _tmpAppUsersCount = _cursor.getInt(_cursorIndexOfAppUsersCount);
            _item.setAppUsersCount(_tmpAppUsersCount);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _item.setPermissions(__modelJsonConverter.parseStringList(_tmp_6));
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(__modelJsonConverter.parseOffsetDateTime(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfEntityType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfEntityType);
            }
            _item.setEntityType(__modelJsonConverter.parseEntityType(_tmp_8));
            final boolean _tmpIsIxretec;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsIxretec);
            _tmpIsIxretec = _tmp_9 != 0;
            _item.setIsIxretec(_tmpIsIxretec);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLogoResource)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLogoResource);
            }
            _item.setLogoResource(__modelJsonConverter.parseFile(_tmp_10));
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLogoResourceSquare)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLogoResourceSquare);
            }
            _item.setLogoResourceSquare(__modelJsonConverter.parseFile(_tmp_11));
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAppUsers)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfAppUsers);
            }
            _item.setAppUsers(__modelJsonConverter.parseAppUsers(_tmp_12));
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfCovers)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfCovers);
            }
            _item.setCovers(__modelJsonConverter.parseFiles(_tmp_13));
            final String _tmpAddressLine;
            if (_cursor.isNull(_cursorIndexOfAddressLine)) {
              _tmpAddressLine = null;
            } else {
              _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            }
            _item.setAddressLine(_tmpAddressLine);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfCustomFields)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfCustomFields);
            }
            _item.setCustomFields(__modelJsonConverter.parseCustomFieldEntries(_tmp_14));
            _item.setAbout(_tmpAbout);
            _item.setContact(_tmpContact);
            _item.setAddress(_tmpAddress);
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

  // Uses the same mapping again, limited to rows with isDefault = 1. These are exactly the rows
  // that deleteOtherCompanies removes, so after that call this LiveData emits an empty list.
  @Override
  public LiveData<List<AlarmRecipientCompany>> getSelectedCompanies(
      ) {
    final String _sql = "SELECT * FROM alarm_recipients WHERE isDefault = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"alarm_recipients"}, false, new Callable<List<AlarmRecipientCompany>>() {
      @Override
      public List<AlarmRecipientCompany> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // As in getCompanies, all 37 column indices are resolved before iterating. The isDefault
          // filter narrows only the rows, not the columns, since SELECT * still returns every
          // column.
          final int _cursorIndexOfIsPersonal = CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonal");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfAppUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsersCount");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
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
          final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
          final int _cursorIndexOfMission = CursorUtil.getColumnIndexOrThrow(_cursor, "mission");
          final int _cursorIndexOfFounded = CursorUtil.getColumnIndexOrThrow(_cursor, "founded");
          final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
          final int _cursorIndexOfSpecialHours = CursorUtil.getColumnIndexOrThrow(_cursor, "specialHours");
          final int _cursorIndexOfHoursComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursComment");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfIsWebshop = CursorUtil.getColumnIndexOrThrow(_cursor, "isWebshop");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfSocialMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "socialMedia");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geohash");
          final List<AlarmRecipientCompany> _result = new ArrayList<AlarmRecipientCompany>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final About _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfMission) && _cursor.isNull(_cursorIndexOfFounded) && _cursor.isNull(_cursorIndexOfHours) && _cursor.isNull(_cursorIndexOfSpecialHours) && _cursor.isNull(_cursorIndexOfHoursComment)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = new About();
              final String _tmpAboutText;
              if (_cursor.isNull(_cursorIndexOfAboutText)) {
                _tmpAboutText = null;
              } else {
                _tmpAboutText = _cursor.getString(_cursorIndexOfAboutText);
              }
              _tmpAbout.setAboutText(_tmpAboutText);
              final String _tmpMission;
              if (_cursor.isNull(_cursorIndexOfMission)) {
                _tmpMission = null;
              } else {
                _tmpMission = _cursor.getString(_cursorIndexOfMission);
              }
              _tmpAbout.setMission(_tmpMission);
              final Integer _tmpFounded;
              if (_cursor.isNull(_cursorIndexOfFounded)) {
                _tmpFounded = null;
              } else {
                _tmpFounded = _cursor.getInt(_cursorIndexOfFounded);
              }
              _tmpAbout.setFounded(_tmpFounded);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfHours)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfHours);
              }
              _tmpAbout.setHours(__modelJsonConverter.parseAboutHoursMap(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSpecialHours)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfSpecialHours);
              }
              _tmpAbout.setSpecialHours(__modelJsonConverter.parseAboutHoursList(_tmp_1));
              final String _tmpHoursComment;
              if (_cursor.isNull(_cursorIndexOfHoursComment)) {
                _tmpHoursComment = null;
              } else {
                _tmpHoursComment = _cursor.getString(_cursorIndexOfHoursComment);
              }
              _tmpAbout.setHoursComment(_tmpHoursComment);
            }
            final Contact _tmpContact;
            if (_cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfIsWebshop) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfSocialMedia)) {
              _tmpContact = null;
            } else {
              _tmpContact = new Contact();
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              _tmpContact.setPhone(_tmpPhone);
              final String _tmpWebsite;
              if (_cursor.isNull(_cursorIndexOfWebsite)) {
                _tmpWebsite = null;
              } else {
                _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
              }
              _tmpContact.setWebsite(_tmpWebsite);
              final Boolean _tmpIsWebshop;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsWebshop)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsWebshop);
              }
              _tmpIsWebshop = _tmp_2 == null ? null : _tmp_2 != 0;
              _tmpContact.setIsWebshop(_tmpIsWebshop);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              _tmpContact.setEmail(_tmpEmail);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              _tmpContact.setRemark(_tmpRemark);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSocialMedia)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfSocialMedia);
              }
              _tmpContact.setSocialMedia(__modelJsonConverter.parseSocialMediaProfiles(_tmp_3));
            }
            final Address _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfGeohash)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = new Address();
              final String _tmpStreet;
              if (_cursor.isNull(_cursorIndexOfStreet)) {
                _tmpStreet = null;
              } else {
                _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
              }
              _tmpAddress.setStreet(_tmpStreet);
              final String _tmpNumber;
              if (_cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              }
              _tmpAddress.setNumber(_tmpNumber);
              final String _tmpUnit;
              if (_cursor.isNull(_cursorIndexOfUnit)) {
                _tmpUnit = null;
              } else {
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
              }
              _tmpAddress.setUnit(_tmpUnit);
              final String _tmpZipcode;
              if (_cursor.isNull(_cursorIndexOfZipcode)) {
                _tmpZipcode = null;
              } else {
                _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
              }
              _tmpAddress.setZipcode(_tmpZipcode);
              final String _tmpCity;
              if (_cursor.isNull(_cursorIndexOfCity)) {
                _tmpCity = null;
              } else {
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
              }
              _tmpAddress.setCity(_tmpCity);
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              _tmpAddress.setState(_tmpState);
              final String _tmpCountryCode;
              if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                _tmpCountryCode = null;
              } else {
                _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
              }
              _tmpAddress.setCountryCode(_tmpCountryCode);
              final Double _tmpLatitude;
              if (_cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpLatitude = null;
              } else {
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              }
              _tmpAddress.setLatitude(_tmpLatitude);
              final Double _tmpLongitude;
              if (_cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              }
              _tmpAddress.setLongitude(_tmpLongitude);
              final String _tmpGeohash;
              if (_cursor.isNull(_cursorIndexOfGeohash)) {
                _tmpGeohash = null;
              } else {
                _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
              }
              _tmpAddress.setGeohash(_tmpGeohash);
            }
            // Each pass builds a new AlarmRecipientCompany through its no-argument constructor and
            // setters. The entity class therefore needs to keep both available for this mapping to
            // work.
            final AlarmRecipientCompany _item;
            _item = new AlarmRecipientCompany();
            final boolean _tmpIsPersonal;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPersonal);
            _tmpIsPersonal = _tmp_4 != 0;
            _item.setPersonal(_tmpIsPersonal);
            final boolean _tmpIsDefault;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp_5 != 0;
            _item.setDefault(_tmpIsDefault);
            final int _tmpAppUsersCount;
            _tmpAppUsersCount = _cursor.getInt(_cursorIndexOfAppUsersCount);
            _item.setAppUsersCount(_tmpAppUsersCount);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _item.setPermissions(__modelJsonConverter.parseStringList(_tmp_6));
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(__modelJsonConverter.parseOffsetDateTime(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfEntityType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfEntityType);
            }
            _item.setEntityType(__modelJsonConverter.parseEntityType(_tmp_8));
            final boolean _tmpIsIxretec;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsIxretec);
            _tmpIsIxretec = _tmp_9 != 0;
            _item.setIsIxretec(_tmpIsIxretec);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLogoResource)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLogoResource);
            }
            _item.setLogoResource(__modelJsonConverter.parseFile(_tmp_10));
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLogoResourceSquare)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLogoResourceSquare);
            }
            _item.setLogoResourceSquare(__modelJsonConverter.parseFile(_tmp_11));
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAppUsers)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfAppUsers);
            }
            _item.setAppUsers(__modelJsonConverter.parseAppUsers(_tmp_12));
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfCovers)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfCovers);
            }
            _item.setCovers(__modelJsonConverter.parseFiles(_tmp_13));
            final String _tmpAddressLine;
            if (_cursor.isNull(_cursorIndexOfAddressLine)) {
              _tmpAddressLine = null;
            } else {
              _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            }
            _item.setAddressLine(_tmpAddressLine);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfCustomFields)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfCustomFields);
            }
            _item.setCustomFields(__modelJsonConverter.parseCustomFieldEntries(_tmp_14));
            _item.setAbout(_tmpAbout);
            _item.setContact(_tmpContact);
            _item.setAddress(_tmpAddress);
            _result.add(_item);
          }
          // Every run returns a newly built list. A later write produces another list from a fresh
          // query rather than changing one already delivered to observers.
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

  // Writes every element through the INSERT OR REPLACE binder, between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached
  // only if the whole batch is written without throwing.
  @Override
  public void insertCompanies(final List<? extends AlarmRecipientCompany> companies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list inserts nothing. The transaction around it is still opened and marked
      // successful.
      __insertionAdapterOfAlarmRecipientCompany.insert(companies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-entity form of insertCompanies. The adapter binds and runs its statement once, and
  // setTransactionSuccessful is reached only if that write does not throw, so a failed write
  // leaves the table as it was.
  @Override
  public void insertCompany(final AlarmRecipientCompany company) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlarmRecipientCompany.insert(company);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The base implementation runs inside the same beginTransaction()/setTransactionSuccessful()/endTransaction() bracket as the other writes. setTransactionSuccessful() is
  // reached only if it returns normally, and endTransaction() runs either way. Unlike the other writes, assertNotSuspendingTransaction() is
  // not called first here.
  @Override
  public void replaceCompanies(final List<? extends AlarmRecipientCompany> entries) {
    __db.beginTransaction();
    try {
      // Whatever steps the base class takes run between beginTransaction() and setTransactionSuccessful() as one unit. An exception
      // skips setTransactionSuccessful() and goes straight to endTransaction().
      super.replaceCompanies(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the base replaceCompanyList in the same beginTransaction()/setTransactionSuccessful()/endTransaction() bracket as replaceCompanies, so its
  // steps are not split by an exception partway through.
  @Override
  public void replaceCompanyList(final List<? extends AlarmRecipientCompany> companies) {
    __db.beginTransaction();
    try {
      // The base implementation runs while this transaction is open. Its work becomes visible to
      // other readers only after endTransaction, and it is all discarded if an exception escapes.
      super.replaceCompanyList(companies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties alarm_recipients in one statement inside a transaction, removing rows whatever their
  // isPersonal or isDefault flags. Observers of the three list queries then receive empty lists.
  // getCompanyCount then emits whatever getInt gives for a SUM over no rows.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released in finally after endTransaction, in the
    // same order as the other delete methods.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCompanies.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCompanies.release(_stmt);
    }
  }
}
