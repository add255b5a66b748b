/*
 * Maps Storeban objects to rows of the storebans table and back. Writes use three prepared
 * statements: an insert-or-replace with 34 placeholders that flattens the embedded person and that
 * person's address into person_-prefixed columns, a delete keyed on id, and a shared statement
 * that empties the table. Reads rebuild the same objects from cursors, either page by page for one
 * service or as a live single row looked up by id. Dates, nested models and enum names pass
 * through one converter instance and the private enum helpers. Blocking writes run on the caller's
 * thread inside a transaction, while the suspending ones hand the work to Room's coroutine
 * helpers.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Address;
import com.ixretec.ixretec.api.model.BanType;
import com.ixretec.ixretec.api.model.BannedPerson;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.Gender;
import com.ixretec.ixretec.api.model.Storeban;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.paging.PagingSource;

import kotlin.Unit;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.paging.LimitOffsetPagingSource;

import androidx.lifecycle.LiveData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StorebanDaoImpl implements StorebanDao {
  // Database that every query, transaction and table-invalidation check in this class runs
  // against.
  private final RoomDatabase __db;

  // One converter instance serves both binding and reading, so each stored value must round-trip
  // through its paired methods, such as dateToMillis then millisToDate or companyToJson then
  // parseCompany, for a written row to read back as the same object.
  private final ModelJsonConverter converters = new ModelJsonConverter();

  // Binds all 34 columns of a Storeban; insertAll uses it for a list and insertBan for a single
  // entity.
  private final EntityInsertionAdapter<Storeban> __insertionAdapterOfStoreban;

  // Binds only the id, because the delete below matches rows by id alone.
  private final EntityDeletionOrUpdateAdapter<Storeban> __deletionAdapterOfStoreban;

  // Compiled statement for deleteAll that is reused between calls; each user must acquire it and
  // release it after use so the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the three statement holders; no SQL runs until one of the DAO methods is called.
  public StorebanDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoreban = new EntityInsertionAdapter<Storeban>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a key conflict overwrite the existing row instead of failing, so
        // inserting a ban whose id is already stored replaces the old row. The column list, the 34
        // placeholders and the bind indices below must stay in the same order; adding a column
        // means changing the list, the placeholder count and every index after it.
        return "INSERT OR REPLACE INTO `storebans` (`id`,`createdAt`,`lastEdit`,`lastActivity`,`communityId`,`serviceId`,`content`,`company`,`account`,`bannedAtCompany`,`attachments`,`date`,`endDate`,`banType`,`banTypeLabel`,`category`,`categoryLabel`,`person_givenName`,`person_surname`,`person_gender`,`person_birthdate`,`person_birthplace`,`person_comments`,`person_image`,`person_street`,`person_number`,`person_unit`,`person_zipcode`,`person_city`,`person_state`,`person_countryCode`,`person_latitude`,`person_longitude`,`person_geohash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Storeban entity) {
        // Each nullable value is checked first because bindString and bindLong need a real value;
        // a null goes in as SQL NULL at the same index.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // Dates are stored as the Long that dateToMillis returns; when the converter gives null
        // the column is NULL.
        final Long _tmp = converters.dateToMillis(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = converters.dateToMillis(entity.getLastEdit());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final Long _tmp_2 = converters.dateToMillis(entity.getLastActivity());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        // Plain strings are bound as TEXT unchanged.
        if (entity.getCommunityId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCommunityId());
        }
        if (entity.getServiceId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getServiceId());
        }
        if (entity.getContent() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getContent());
        }
        // Nested models are stored as JSON text; company and bannedAtCompany share the
        // companyToJson encoding, so both read back through parseCompany.
        final String _tmp_3 = converters.companyToJson(entity.getCompany());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        // The account goes through its own encoder and is read back by parseAccount.
        final String _tmp_4 = converters.accountToJson(entity.getAccount());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        final String _tmp_5 = converters.companyToJson(entity.getBannedAtCompany());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        // The whole attachment list is encoded into one string in a single column, not one row per
        // file.
        final String _tmp_6 = converters.filesToJson(entity.getAttachments());
        if (_tmp_6 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_6);
        }
        // date and endDate use the same Long encoding as the audit timestamps above.
        final Long _tmp_7 = converters.dateToMillis(entity.getDate());
        if (_tmp_7 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_7);
        }
        final Long _tmp_8 = converters.dateToMillis(entity.getEndDate());
        if (_tmp_8 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_8);
        }
        // The enum is written by its constant name through __BanType_enumToString; renaming a
        // constant changes what is written, and rows holding the old name would then throw when
        // read.
        if (entity.getBanType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, __BanType_enumToString(entity.getBanType()));
        }
        if (entity.getBanTypeLabel() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getBanTypeLabel());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCategory());
        }
        if (entity.getCategoryLabel() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCategoryLabel());
        }
        // The embedded person takes indices 18 to 34: seven of its own fields, then ten address
        // fields. Every branch below binds each of these indices, so every placeholder gets an
        // explicit value for each entity.
        final BannedPerson _tmpPerson = entity.getPerson();
        if (_tmpPerson != null) {
          // Person strings follow the same null-to-NULL rule as the top-level fields.
          if (_tmpPerson.getGivenName() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpPerson.getGivenName());
          }
          if (_tmpPerson.getSurname() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpPerson.getSurname());
          }
          if (_tmpPerson.getGender() == null) {
            statement.bindNull(20);
          } else {
            // Gender is stored by constant name, MALE or FEMALE, through __Gender_enumToString.
            statement.bindString(20, __Gender_enumToString(_tmpPerson.getGender()));
          }
          // Birthdate uses the same date converter as the ban's own timestamps.
          final Long _tmp_9 = converters.dateToMillis(_tmpPerson.getBirthdate());
          if (_tmp_9 == null) {
            statement.bindNull(21);
          } else {
            statement.bindLong(21, _tmp_9);
          }
          if (_tmpPerson.getBirthplace() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpPerson.getBirthplace());
          }
          if (_tmpPerson.getComments() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpPerson.getComments());
          }
          // The person's image is a single File encoded as JSON, whereas attachments hold a list.
          final String _tmp_10 = converters.fileToJson(_tmpPerson.getImage());
          if (_tmp_10 == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_10);
          }
          // Address fields are flattened into ten person_-prefixed columns instead of one JSON
          // column, so each part can be read and queried on its own.
          final Address _tmpPerson_address = _tmpPerson.getAddress();
          if (_tmpPerson_address != null) {
            if (_tmpPerson_address.getStreet() == null) {
              statement.bindNull(25);
            } else {
              statement.bindString(25, _tmpPerson_address.getStreet());
            }
            if (_tmpPerson_address.getNumber() == null) {
              statement.bindNull(26);
            } else {
              statement.bindString(26, _tmpPerson_address.getNumber());
            }
            if (_tmpPerson_address.getUnit() == null) {
              statement.bindNull(27);
            } else {
              statement.bindString(27, _tmpPerson_address.getUnit());
            }
            if (_tmpPerson_address.getZipcode() == null) {
              statement.bindNull(28);
            } else {
              statement.bindString(28, _tmpPerson_address.getZipcode());
            }
            if (_tmpPerson_address.getCity() == null) {
              statement.bindNull(29);
            } else {
              statement.bindString(29, _tmpPerson_address.getCity());
            }
            if (_tmpPerson_address.getState() == null) {
              statement.bindNull(30);
            } else {
              statement.bindString(30, _tmpPerson_address.getState());
            }
            if (_tmpPerson_address.getCountryCode() == null) {
              statement.bindNull(31);
            } else {
              statement.bindString(31, _tmpPerson_address.getCountryCode());
            }
            // Latitude and longitude go in as REAL through bindDouble, and the boxed value is
            // unboxed only after the null check.
            if (_tmpPerson_address.getLatitude() == null) {
              statement.bindNull(32);
            } else {
              statement.bindDouble(32, _tmpPerson_address.getLatitude());
            }
            if (_tmpPerson_address.getLongitude() == null) {
              statement.bindNull(33);
            } else {
              statement.bindDouble(33, _tmpPerson_address.getLongitude());
            }
            if (_tmpPerson_address.getGeohash() == null) {
              statement.bindNull(34);
            } else {
              statement.bindString(34, _tmpPerson_address.getGeohash());
            }
          } else {
            // A person with no address writes NULL into all ten address columns, 25 through 34; on
            // read, ten NULLs give back a null address.
            statement.bindNull(25);
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
            statement.bindNull(29);
            statement.bindNull(30);
            statement.bindNull(31);
            statement.bindNull(32);
            statement.bindNull(33);
            statement.bindNull(34);
          }
        } else {
          // No person means all 17 person columns, 18 through 34, are NULL. On read a BannedPerson
          // is still built with all fields null, so a null person does not round-trip as null.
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
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
        }
      }
    };
    // Deletion matches on id only; every other field of the passed Storeban is ignored.
    this.__deletionAdapterOfStoreban = new EntityDeletionOrUpdateAdapter<Storeban>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `storebans` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Storeban entity) {
        // A null id binds NULL, and id = NULL is never true in SQL, so such an entity deletes
        // nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // No placeholders and no WHERE clause, so one run removes every row in the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM storebans";
        return _query;
      }
    };
  }

  // Maps each BanType constant to its exact name; null gives null. The default branch throws
  // IllegalArgumentException, so a constant added to BanType must also be added here and in
  // __BanType_stringToEnum or writing it fails.
  @Nullable
  private String __BanType_enumToString(@Nullable final BanType _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case COLLECTIVE:
        return "COLLECTIVE";

        case COLLECTIVE_LONG:
        return "COLLECTIVE_LONG";

        case WARNING:
        return "WARNING";

        case INDIVIDUAL:
        return "INDIVIDUAL";

        case IHO:
        return "IHO";

        case IHO_3_MONTHS:
        return "IHO_3_MONTHS";

        case CHO_3_MONTHS:
        return "CHO_3_MONTHS";

        case CHO_6_MONTHS:
        return "CHO_6_MONTHS";

        case CHO_12_MONTHS:
        return "CHO_12_MONTHS";

        case CHO_2_YEARS:
        return "CHO_2_YEARS";

        default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Reverses __BanType_enumToString. Matching is exact and case-sensitive: stored WARNING gives
  // BanType.WARNING, while warning in lower case or an empty string reaches the default branch and
  // throws IllegalArgumentException, which aborts reading that row and the rest of its batch.
  @Nullable
  private BanType __BanType_stringToEnum(@Nullable final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "COLLECTIVE":
        return BanType.COLLECTIVE;

        case "COLLECTIVE_LONG":
        return BanType.COLLECTIVE_LONG;

        case "WARNING":
        return BanType.WARNING;

        case "INDIVIDUAL":
        return BanType.INDIVIDUAL;

        case "IHO":
        return BanType.IHO;

        case "IHO_3_MONTHS":
        return BanType.IHO_3_MONTHS;

        case "CHO_3_MONTHS":
        return BanType.CHO_3_MONTHS;

        case "CHO_6_MONTHS":
        return BanType.CHO_6_MONTHS;

        case "CHO_12_MONTHS":
        return BanType.CHO_12_MONTHS;

        case "CHO_2_YEARS":
        return BanType.CHO_2_YEARS;

        default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Same scheme for Gender with its two constants; null passes through as null.
  @Nullable
  private String __Gender_enumToString(@Nullable final Gender _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case MALE:
        return "MALE";

        case FEMALE:
        return "FEMALE";

        default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Reverses __Gender_enumToString; any text other than exactly MALE or FEMALE throws
  // IllegalArgumentException.
  @Nullable
  private Gender __Gender_stringToEnum(@Nullable final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "MALE":
        return Gender.MALE;

        case "FEMALE":
        return Gender.FEMALE;

        default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Returns an empty list because the converter used here is created directly by the converters
  // field, so nothing has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Delegates to the interface's default implementation.
  private Object insertAllDefault(final List<Storeban> storebans,
      final Continuation<? super Unit> $completion) {
    // Hands this instance, the list and the continuation to
    // StorebanDao.DefaultImpls.deleteAndInsertAll; updateAll is the only caller in this class.
    return StorebanDao.DefaultImpls.deleteAndInsertAll(StorebanDaoImpl.this, storebans, $completion);
  }

  // Suspending. CoroutinesRoom.execute with true runs the callable inside a transaction on Room's
  // executor and resumes the caller with Unit when it finishes.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction starts and released in finally
        // after endTransaction, so it is returned for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded; an empty table is not an error.
          _stmt.executeUpdateDelete();
          // Marked successful only after the delete returns; an exception skips this line, so
          // endTransaction rolls the change back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Inserts the whole list inside one transaction, so either every row is written or, if any
  // insert throws, none are. An empty list commits with no changes. Items go through the INSERT OR
  // REPLACE adapter in list order, so when two items share an id the later one is what stays
  // stored.
  @Override
  public Object insertAll(final List<Storeban> storebans,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction is opened inside the callable so it runs on the thread Room chose for
        // this work.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStoreban.insert(storebans);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always ends the transaction; without the successful flag this rolls back every insert
          // made so far.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking variant that runs on the caller's thread, so it must not be called from the main
  // thread unless Room is set to allow that.
  @Override
  public void delete(final Storeban... storebans) {
    // Asks Room to check that this blocking call is not made from inside a suspending transaction
    // before a new blocking transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds each entity's id in turn and runs the DELETE once per entity, all
      // inside this single transaction; an id with no matching row simply deletes nothing. An
      // empty array commits with no changes.
      __deletionAdapterOfStoreban.handleMultiple(storebans);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, which rolls back the deletes already done in this call.
      __db.endTransaction();
    }
  }

  // Suspending update that does not touch the adapters directly and delegates the work to
  // insertAllDefault.
  @Override
  public Object updateAll(final List<Storeban> storebans,
      final Continuation<? super Unit> $completion) {
    // RoomDatabaseKt.withTransaction keeps one transaction open for the whole suspending block,
    // committing when it completes normally and rolling back when it throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> StorebanDaoImpl.this.insertAllDefault(storebans, __cont), $completion);
  }

  @Override
  public PagingSource<Integer, Storeban> getBansPaged(final String serviceId) {
    // Rows for one service, ordered by the stored createdAt value from largest to smallest.
    final String _sql = "SELECT * FROM storebans WHERE serviceId = ? ORDER BY createdAt DESC";
    // Takes a pooled query object sized for a single bind argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null serviceId binds NULL, and serviceId = NULL never matches, so the paging source then
    // yields no rows.
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // LimitOffsetPagingSource loads pages by adding LIMIT and OFFSET to this query and invalidates
    // itself when the storebans table changes, so an insert, replace or delete forces a reload.
    // Each loaded page is turned into objects by convertRows.
    return new LimitOffsetPagingSource<Storeban>(_statement, __db, "storebans") {
      @Override
      @NonNull
      protected List<Storeban> convertRows(@NonNull final Cursor cursor) {
        // Column positions are looked up by name once per page rather than per row;
        // getColumnIndexOrThrow throws if a column is missing, for example when the table and
        // these names no longer agree.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(cursor, "lastEdit");
        final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(cursor, "lastActivity");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
        final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
        final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
        final int _cursorIndexOfBannedAtCompany = CursorUtil.getColumnIndexOrThrow(cursor, "bannedAtCompany");
        final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
        final int _cursorIndexOfBanType = CursorUtil.getColumnIndexOrThrow(cursor, "banType");
        final int _cursorIndexOfBanTypeLabel = CursorUtil.getColumnIndexOrThrow(cursor, "banTypeLabel");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
        final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(cursor, "categoryLabel");
        final int _cursorIndexOfGivenName = CursorUtil.getColumnIndexOrThrow(cursor, "person_givenName");
        final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(cursor, "person_surname");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "person_gender");
        final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(cursor, "person_birthdate");
        final int _cursorIndexOfBirthplace = CursorUtil.getColumnIndexOrThrow(cursor, "person_birthplace");
        final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(cursor, "person_comments");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "person_image");
        final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(cursor, "person_street");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "person_number");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(cursor, "person_unit");
        final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(cursor, "person_zipcode");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "person_city");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "person_state");
        final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "person_countryCode");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "person_latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "person_longitude");
        final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(cursor, "person_geohash");
        // Capacity is the page's row count, so the list does not need to grow while filling.
        final List<Storeban> _result = new ArrayList<Storeban>(cursor.getCount());
        // Reads forward from the cursor's current position; each pass builds one Storeban from the
        // current row.
        while (cursor.moveToNext()) {
          final Storeban _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final Date _tmpCreatedAt;
          final Long _tmp;
          // isNull comes before getLong because a NULL column could otherwise read as 0 rather
          // than as null.
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          // createdAt is required: if millisToDate returns null, IllegalStateException is thrown
          // and the whole page fails to load.
          final Date _tmp_1 = converters.millisToDate(_tmp);
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          } else {
            _tmpCreatedAt = _tmp_1;
          }
          final Date _tmpLastEdit;
          final Long _tmp_2;
          if (cursor.isNull(_cursorIndexOfLastEdit)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getLong(_cursorIndexOfLastEdit);
          }
          // lastEdit and lastActivity are optional and stay null when the converter returns null.
          _tmpLastEdit = converters.millisToDate(_tmp_2);
          final Date _tmpLastActivity;
          final Long _tmp_3;
          if (cursor.isNull(_cursorIndexOfLastActivity)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getLong(_cursorIndexOfLastActivity);
          }
          _tmpLastActivity = converters.millisToDate(_tmp_3);
          final String _tmpCommunityId;
          if (cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
          }
          final String _tmpServiceId;
          if (cursor.isNull(_cursorIndexOfServiceId)) {
            _tmpServiceId = null;
          } else {
            _tmpServiceId = cursor.getString(_cursorIndexOfServiceId);
          }
          final String _tmpContent;
          if (cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = cursor.getString(_cursorIndexOfContent);
          }
          // Nested JSON columns are read as raw text first and parsed afterwards by the matching
          // converter.
          final Company _tmpCompany;
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfCompany)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfCompany);
          }
          // company is required; if parseCompany returns null the row throws
          // IllegalStateException.
          final Company _tmp_5 = converters.parseCompany(_tmp_4);
          if (_tmp_5 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
          } else {
            _tmpCompany = _tmp_5;
          }
          final Account _tmpAccount;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfAccount);
          }
          // account follows the same rule through parseAccount.
          final Account _tmp_7 = converters.parseAccount(_tmp_6);
          if (_tmp_7 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
          } else {
            _tmpAccount = _tmp_7;
          }
          final Company _tmpBannedAtCompany;
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOfBannedAtCompany)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOfBannedAtCompany);
          }
          // bannedAtCompany is parsed with the same parseCompany as company and is required in the
          // same way.
          final Company _tmp_9 = converters.parseCompany(_tmp_8);
          if (_tmp_9 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
          } else {
            _tmpBannedAtCompany = _tmp_9;
          }
          final List<File> _tmpAttachments;
          final String _tmp_10;
          if (cursor.isNull(_cursorIndexOfAttachments)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = cursor.getString(_cursorIndexOfAttachments);
          }
          // attachments are taken exactly as parseFiles returns them, with no null check.
          _tmpAttachments = converters.parseFiles(_tmp_10);
          final Date _tmpDate;
          final Long _tmp_11;
          if (cursor.isNull(_cursorIndexOfDate)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = cursor.getLong(_cursorIndexOfDate);
          }
          final Date _tmp_12 = converters.millisToDate(_tmp_11);
          if (_tmp_12 == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          } else {
            _tmpDate = _tmp_12;
          }
          final Date _tmpEndDate;
          final Long _tmp_13;
          if (cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = cursor.getLong(_cursorIndexOfEndDate);
          }
          // date and endDate follow the createdAt rule: a null conversion throws
          // IllegalStateException.
          final Date _tmp_14 = converters.millisToDate(_tmp_13);
          if (_tmp_14 == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          } else {
            _tmpEndDate = _tmp_14;
          }
          final BanType _tmpBanType;
          // No isNull check here: Android's SQLite cursor returns null from getString for a NULL
          // column, and __BanType_stringToEnum maps null to null, so a missing ban type reads as
          // null while an unknown name throws.
          _tmpBanType = __BanType_stringToEnum(cursor.getString(_cursorIndexOfBanType));
          final String _tmpBanTypeLabel;
          // Labels and category are optional strings and stay null when their columns are NULL.
          if (cursor.isNull(_cursorIndexOfBanTypeLabel)) {
            _tmpBanTypeLabel = null;
          } else {
            _tmpBanTypeLabel = cursor.getString(_cursorIndexOfBanTypeLabel);
          }
          final String _tmpCategory;
          if (cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = cursor.getString(_cursorIndexOfCategory);
          }
          final String _tmpCategoryLabel;
          if (cursor.isNull(_cursorIndexOfCategoryLabel)) {
            _tmpCategoryLabel = null;
          } else {
            _tmpCategoryLabel = cursor.getString(_cursorIndexOfCategoryLabel);
          }
          // Person fields are read one by one, and a BannedPerson is always built below even when
          // all its columns are NULL.
          final BannedPerson _tmpPerson;
          final String _tmpGivenName;
          if (cursor.isNull(_cursorIndexOfGivenName)) {
            _tmpGivenName = null;
          } else {
            _tmpGivenName = cursor.getString(_cursorIndexOfGivenName);
          }
          final String _tmpSurname;
          if (cursor.isNull(_cursorIndexOfSurname)) {
            _tmpSurname = null;
          } else {
            _tmpSurname = cursor.getString(_cursorIndexOfSurname);
          }
          final Gender _tmpGender;
          // A NULL person_gender is checked before it is read, and comes back as a null Gender.
          _tmpGender = cursor.isNull(_cursorIndexOfGender) ? null : __Gender_stringToEnum(cursor.getString(_cursorIndexOfGender));
          final Date _tmpBirthdate;
          final Long _tmp_15;
          if (cursor.isNull(_cursorIndexOfBirthdate)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = cursor.getLong(_cursorIndexOfBirthdate);
          }
          // Birthdate is optional, unlike the ban's own date and endDate.
          _tmpBirthdate = converters.millisToDate(_tmp_15);
          final String _tmpBirthplace;
          if (cursor.isNull(_cursorIndexOfBirthplace)) {
            _tmpBirthplace = null;
          } else {
            _tmpBirthplace = cursor.getString(_cursorIndexOfBirthplace);
          }
          final String _tmpComments;
          if (cursor.isNull(_cursorIndexOfComments)) {
            _tmpComments = null;
          } else {
            _tmpComments = cursor.getString(_cursorIndexOfComments);
          }
          final File _tmpImage;
          final String _tmp_16;
          if (cursor.isNull(_cursorIndexOfImage)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = cursor.getString(_cursorIndexOfImage);
          }
          // The image is optional and is taken exactly as parseFile returns it.
          _tmpImage = converters.parseFile(_tmp_16);
          final Address _tmpAddress;
          // An address is created only when at least one of its ten columns is non-NULL. For
          // example, a row with only person_city set gives an Address with that city and nine null
          // fields, while a row with all ten NULL gives a null address, matching how the insert
          // adapter stores a missing address.
          if (!(cursor.isNull(_cursorIndexOfStreet) && cursor.isNull(_cursorIndexOfNumber) && cursor.isNull(_cursorIndexOfUnit) && cursor.isNull(_cursorIndexOfZipcode) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfState) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfLatitude) && cursor.isNull(_cursorIndexOfLongitude) && cursor.isNull(_cursorIndexOfGeohash))) {
            // Address is filled through setters after a no-argument constructor, while
            // BannedPerson and Storeban receive every value through their constructors.
            _tmpAddress = new Address();
            final String _tmpStreet;
            if (cursor.isNull(_cursorIndexOfStreet)) {
              _tmpStreet = null;
            } else {
              _tmpStreet = cursor.getString(_cursorIndexOfStreet);
            }
            _tmpAddress.setStreet(_tmpStreet);
            final String _tmpNumber;
            if (cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = cursor.getString(_cursorIndexOfNumber);
            }
            _tmpAddress.setNumber(_tmpNumber);
            final String _tmpUnit;
            if (cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = cursor.getString(_cursorIndexOfUnit);
            }
            _tmpAddress.setUnit(_tmpUnit);
            final String _tmpZipcode;
            if (cursor.isNull(_cursorIndexOfZipcode)) {
              _tmpZipcode = null;
            } else {
              _tmpZipcode = cursor.getString(_cursorIndexOfZipcode);
            }
            _tmpAddress.setZipcode(_tmpZipcode);
            final String _tmpCity;
            if (cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = cursor.getString(_cursorIndexOfCity);
            }
            _tmpAddress.setCity(_tmpCity);
            final String _tmpState;
            if (cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = cursor.getString(_cursorIndexOfState);
            }
            _tmpAddress.setState(_tmpState);
            final String _tmpCountryCode;
            if (cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
            }
            _tmpAddress.setCountryCode(_tmpCountryCode);
            final Double _tmpLatitude;
            // Coordinates are read as doubles only when present, so a stored NULL stays distinct
            // from 0.0.
            if (cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
            }
            _tmpAddress.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
            }
            _tmpAddress.setLongitude(_tmpLongitude);
            final String _tmpGeohash;
            if (cursor.isNull(_cursorIndexOfGeohash)) {
              _tmpGeohash = null;
            } else {
              _tmpGeohash = cursor.getString(_cursorIndexOfGeohash);
            }
            _tmpAddress.setGeohash(_tmpGeohash);
          } else {
            // All ten address columns were NULL, so the person gets no address.
            _tmpAddress = null;
          }
          // Arguments are positional and must follow BannedPerson's parameter order; swapping two
          // String values would still compile and mix the fields up.
          _tmpPerson = new BannedPerson(_tmpGivenName,_tmpSurname,_tmpGender,_tmpBirthdate,_tmpBirthplace,_tmpComments,_tmpImage,_tmpAddress);
          // Eighteen positional arguments in Storeban's constructor order, with the person last.
          _item = new Storeban(_tmpId,_tmpCreatedAt,_tmpLastEdit,_tmpLastActivity,_tmpCommunityId,_tmpServiceId,_tmpContent,_tmpCompany,_tmpAccount,_tmpBannedAtCompany,_tmpAttachments,_tmpDate,_tmpEndDate,_tmpBanType,_tmpBanTypeLabel,_tmpCategory,_tmpCategoryLabel,_tmpPerson);
          _result.add(_item);
        }
        // Holds one Storeban per row read, in the query's createdAt order.
        return _result;
      }
    };
  }

  @Override
  public LiveData<Storeban> getBan(final String id) {
    // Looks up bans by id and is observed as LiveData.
    final String _sql = "SELECT * FROM storebans WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the LiveData then emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The LiveData reruns the callable when the storebans table is invalidated while it is being
    // observed, so any insert, replace or delete on the table delivers a fresh value. The false
    // flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"storebans"}, false, new Callable<Storeban>() {
      @Override
      @Nullable
      public Storeban call() throws Exception {
        // The same bound query object is reused on every rerun; DBUtil.query is given no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved on every rerun, and a missing column throws just as in
          // the paging reader.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdit");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfBannedAtCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "bannedAtCompany");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfBanType = CursorUtil.getColumnIndexOrThrow(_cursor, "banType");
          final int _cursorIndexOfBanTypeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "banTypeLabel");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLabel");
          final int _cursorIndexOfGivenName = CursorUtil.getColumnIndexOrThrow(_cursor, "person_givenName");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "person_surname");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "person_gender");
          final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "person_birthdate");
          final int _cursorIndexOfBirthplace = CursorUtil.getColumnIndexOrThrow(_cursor, "person_birthplace");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "person_comments");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "person_image");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "person_street");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "person_number");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "person_unit");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "person_zipcode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "person_city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "person_state");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "person_countryCode");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "person_latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "person_longitude");
          final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "person_geohash");
          // Stays null unless the cursor has a first row.
          final Storeban _result;
          // Only the first row of the result is read; with no match the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // Same required-field rule as the paging reader: createdAt, company, account,
            // bannedAtCompany, date and endDate throw IllegalStateException when their conversion
            // gives null.
            final Date _tmp_1 = converters.millisToDate(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpCreatedAt = _tmp_1;
            }
            final Date _tmpLastEdit;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastEdit)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastEdit);
            }
            // Optional timestamps stay null, exactly as in the paging reader.
            _tmpLastEdit = converters.millisToDate(_tmp_2);
            final Date _tmpLastActivity;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastActivity);
            }
            _tmpLastActivity = converters.millisToDate(_tmp_3);
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final Company _tmpCompany;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCompany);
            }
            final Company _tmp_5 = converters.parseCompany(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            } else {
              _tmpCompany = _tmp_5;
            }
            final Account _tmpAccount;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAccount);
            }
            final Account _tmp_7 = converters.parseAccount(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
            } else {
              _tmpAccount = _tmp_7;
            }
            final Company _tmpBannedAtCompany;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfBannedAtCompany)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfBannedAtCompany);
            }
            final Company _tmp_9 = converters.parseCompany(_tmp_8);
            if (_tmp_9 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            } else {
              _tmpBannedAtCompany = _tmp_9;
            }
            final List<File> _tmpAttachments;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfAttachments);
            }
            // attachments are taken as parseFiles returns them, with no null check.
            _tmpAttachments = converters.parseFiles(_tmp_10);
            final Date _tmpDate;
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmp_12 = converters.millisToDate(_tmp_11);
            if (_tmp_12 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpDate = _tmp_12;
            }
            final Date _tmpEndDate;
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmp_14 = converters.millisToDate(_tmp_13);
            if (_tmp_14 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpEndDate = _tmp_14;
            }
            final BanType _tmpBanType;
            // As in the paging reader, a NULL ban type reads as null through getString and the
            // helper, while an unknown name throws.
            _tmpBanType = __BanType_stringToEnum(_cursor.getString(_cursorIndexOfBanType));
            final String _tmpBanTypeLabel;
            if (_cursor.isNull(_cursorIndexOfBanTypeLabel)) {
              _tmpBanTypeLabel = null;
            } else {
              _tmpBanTypeLabel = _cursor.getString(_cursorIndexOfBanTypeLabel);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpCategoryLabel;
            if (_cursor.isNull(_cursorIndexOfCategoryLabel)) {
              _tmpCategoryLabel = null;
            } else {
              _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
            }
            final BannedPerson _tmpPerson;
            final String _tmpGivenName;
            if (_cursor.isNull(_cursorIndexOfGivenName)) {
              _tmpGivenName = null;
            } else {
              _tmpGivenName = _cursor.getString(_cursorIndexOfGivenName);
            }
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            final Gender _tmpGender;
            // Unlike the paging reader, there is no isNull check here; a NULL gender still gives
            // null because getString returns null and __Gender_stringToEnum passes null through.
            _tmpGender = __Gender_stringToEnum(_cursor.getString(_cursorIndexOfGender));
            final Date _tmpBirthdate;
            final Long _tmp_15;
            if (_cursor.isNull(_cursorIndexOfBirthdate)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getLong(_cursorIndexOfBirthdate);
            }
            _tmpBirthdate = converters.millisToDate(_tmp_15);
            final String _tmpBirthplace;
            if (_cursor.isNull(_cursorIndexOfBirthplace)) {
              _tmpBirthplace = null;
            } else {
              _tmpBirthplace = _cursor.getString(_cursorIndexOfBirthplace);
            }
            final String _tmpComments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            final File _tmpImage;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfImage);
            }
            // The image is optional, as in the paging reader.
            _tmpImage = converters.parseFile(_tmp_16);
            final Address _tmpAddress;
            // Same rule as the paging reader: the address exists only when one of its ten columns
            // is non-NULL.
            if (!(_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfGeohash))) {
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
            } else {
              // All ten address columns were NULL, so the address stays null.
              _tmpAddress = null;
            }
            // A BannedPerson is built here too, even when every person column is NULL.
            _tmpPerson = new BannedPerson(_tmpGivenName,_tmpSurname,_tmpGender,_tmpBirthdate,_tmpBirthplace,_tmpComments,_tmpImage,_tmpAddress);
            _result = new Storeban(_tmpId,_tmpCreatedAt,_tmpLastEdit,_tmpLastActivity,_tmpCommunityId,_tmpServiceId,_tmpContent,_tmpCompany,_tmpAccount,_tmpBannedAtCompany,_tmpAttachments,_tmpDate,_tmpEndDate,_tmpBanType,_tmpBanTypeLabel,_tmpCategory,_tmpCategoryLabel,_tmpPerson);
          } else {
            // No row matched the id, so observers receive null.
            _result = null;
          }
          // The finally block closes the cursor both when this returns and when a conversion
          // throws.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to Room's pool only when this callable is finalized, because
      // the LiveData may rerun it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking single insert on the caller's thread inside a transaction; an existing row with the
  // same id is replaced because the adapter uses INSERT OR REPLACE.
  @Override
  public void insertBan(final Storeban ban) {
    // Asks Room to check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back.
      __insertionAdapterOfStoreban.insert(ban);
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing only when the success flag was set.
      __db.endTransaction();
    }
  }
}
