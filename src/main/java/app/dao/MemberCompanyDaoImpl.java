/*
 * Stores member company records in a SQLite table through Room and reads them back. The
 * constructor builds the write adapters once. The insertion and update adapters turn a
 * MemberCompanyEntity into 35 column values: they flatten its nested About, Contact and Address
 * objects into separate columns, and pass lists, files, dates and type values through one shared
 * ModelJsonConverter as strings. insert and delete run their adapters inside a transaction.
 * getMember rebuilds one entity from a row and wraps that read in LiveData that reruns when the
 * memberCompanies table changes, while getCompanyNameById does a one-off synchronous read of a
 * single column. The binders and the reader must agree on column names, slot numbers and converter
 * pairs.
 */
package app.dao;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.ixretec.ixretec.api.model.About;
import com.ixretec.ixretec.api.model.Address;
import com.ixretec.ixretec.api.model.ChainMeta;
import com.ixretec.ixretec.api.model.Contact;
import com.ixretec.ixretec.api.model.MemberCompanyEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * One instance is tied to the RoomDatabase passed to its constructor. Every adapter and shared
 * statement it holds is created against that same database, so their SQL always runs there.
 */
@SuppressWarnings("unchecked")
public final class MemberCompanyDaoImpl implements MemberCompanyDao {
  /**
   * Used for transaction control, for the invalidation tracker behind getMember and for the direct
   * query in getCompanyNameById.
   */
  private final RoomDatabase database;

  /**
   * Prepared once and reused for every insert call. It binds all 35 memberCompanies columns from
   * one entity.
   */
  private final EntityInsertionAdapter<MemberCompanyEntity> memberCompanyInsertionAdapter;

  /**
   * Binds the same 35 values as the insertion adapter plus a 36th slot that holds the row id for
   * the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<MemberCompanyEntity> memberCompanyUpdateAdapter;

  /**
   * Binds only the entity id, which selects the row to remove.
   */
  private final EntityDeletionOrUpdateAdapter<MemberCompanyEntity> memberCompanyDeletionAdapter;

  /**
   * Holds a parameterless DELETE that empties the members table.
   */
  private final SharedSQLiteStatement deleteMembersStatement;

  /**
   * Holds a parameterless DELETE that empties the memberCompanies table.
   */
  private final SharedSQLiteStatement deleteMemberCompaniesStatement;

  /**
   * One converter instance shared by every binder and by getMember. Writers and readers must use
   * matching pairs so that a stored string parses back to the same value, for example
   * stringListToJson with parseStringList, or fileToJson with parseFile.
   */
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  /**
   * Only builds adapter and statement objects. No SQL runs here; each query runs later, when the
   * owning method calls its adapter.
   */
  public MemberCompanyDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // Writes a ChainMeta into the two columns of the members table: its id, and the chain type
    // name produced by the converter.
    this.chainMetaInsertionAdapter = new EntityInsertionAdapter<ChainMeta>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes on a unique or primary key makes SQLite delete
        // the stored row and insert this one instead of failing.
        return "INSERT OR REPLACE INTO `members` (`id`,`chainType`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChainMeta entity) {
        // A null id is bound as SQL NULL rather than skipped, so slot 1 is set on every call.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final String _tmp;
        // Column 2 holds the string form from chainTypeName. When the converter returns null, the
        // column is written as NULL.
        _tmp = __converters.chainTypeName(entity.getChainType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    };
    // Placeholder n is filled from the n-th column named in the SQL below. For example,
    // `aboutText` is the 14th column, so it is written at index 14. Reordering or adding a column
    // means renumbering this binder, the update binder and the read in getMember
    // together.
    this.memberCompanyInsertionAdapter = new EntityInsertionAdapter<MemberCompanyEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes insert act as an upsert: an entity that clashes on a key with a stored
        // row replaces that whole row, so the old values of all 35 columns are gone, including any
        // that are now null.
        return "INSERT OR REPLACE INTO `memberCompanies` (`chainId`,`permissions`,`id`,`name`,`createdAt`,`entityType`,`isIxretec`,`logoResource`,`logoResourceSquare`,`appUsers`,`covers`,`addressLine`,`customFields`,`aboutText`,`mission`,`founded`,`hours`,`specialHours`,`hoursComment`,`phone`,`website`,`isWebshop`,`email`,`remark`,`socialMedia`,`street`,`number`,`unit`,`zipcode`,`city`,`state`,`countryCode`,`latitude`,`longitude`,`geohash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MemberCompanyEntity entity) {
        // Every nullable value follows one pattern: null binds SQL NULL, otherwise the value is
        // bound with the matching type. Each slot from 1 to 35 is therefore set on each call,
        // whichever branch runs.
        if (entity.getChainId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChainId());
        }
        final String _tmp;
        // The permissions list is stored as one string produced by the converter. getMember reads
        // it back with parseStringList, so the two must stay a matching pair.
        _tmp = __converters.stringListToJson(entity.getPermissions());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        final String _tmp_1;
        // The creation time is stored as text from offsetDateTimeToString and read back through
        // parseOffsetDateTime.
        _tmp_1 = __converters.offsetDateTimeToString(entity.getCreatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        // The entity type is stored as the string value the converter gives it. A null from the
        // converter leaves column 6 NULL.
        _tmp_2 = __converters.entityTypeToValue(entity.getEntityType());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final int _tmp_3;
        // isIxretec is a primitive, so column 7 always receives 1 or 0 and never takes a null
        // branch.
        _tmp_3 = entity.isIxretec() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        final String _tmp_4;
        // Both logo fields go through fileToJson, to columns 8 and 9 in that order. getMember
        // parses each column back with parseFile.
        _tmp_4 = __converters.fileToJson(entity.getLogoResource());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __converters.fileToJson(entity.getLogoResourceSquare());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_5);
        }
        final String _tmp_6;
        // App users, covers and custom fields are each stored as one converted string in columns
        // 10, 11 and 13, with addressLine as plain text in column 12 between them.
        _tmp_6 = __converters.appUsersToJson(entity.getAppUsers());
        if (_tmp_6 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __converters.filesToJson(entity.getCovers());
        if (_tmp_7 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_7);
        }
        if (entity.getAddressLine() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAddressLine());
        }
        final String _tmp_8;
        _tmp_8 = __converters.customFieldEntriesToJson(entity.getCustomFields());
        if (_tmp_8 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_8);
        }
        // About is embedded rather than stored in its own table: its six fields occupy columns 14
        // to 19. A null About writes NULL into all six.
        final About _tmpAbout = entity.getAbout();
        if (_tmpAbout != null) {
          if (_tmpAbout.getAboutText() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpAbout.getAboutText());
          }
          if (_tmpAbout.getMission() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpAbout.getMission());
          }
          if (_tmpAbout.getFounded() == null) {
            statement.bindNull(16);
          } else {
            // The founded value is unboxed to bind it as an integer. getMember reads it back with
            // getInt.
            statement.bindLong(16, _tmpAbout.getFounded());
          }
          final String _tmp_9;
          // Opening hours go in as a map and special hours as a list, each converted to a string
          // for columns 17 and 18.
          _tmp_9 = __converters.aboutHoursMapToJson(_tmpAbout.getHours());
          if (_tmp_9 == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmp_9);
          }
          final String _tmp_10;
          _tmp_10 = __converters.aboutHoursListToJson(_tmpAbout.getSpecialHours());
          if (_tmp_10 == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmp_10);
          }
          if (_tmpAbout.getHoursComment() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpAbout.getHoursComment());
          }
        } else {
          // All six About slots are still bound on this path, so a missing About is stored as six
          // NULL columns. getMember turns that back into a null About.
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
        }
        // Contact fills columns 20 to 25 with the same embedding rule as About: either each field
        // is bound on its own, or all six are NULL.
        final Contact _tmpContact = entity.getContact();
        if (_tmpContact != null) {
          if (_tmpContact.getPhone() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpContact.getPhone());
          }
          if (_tmpContact.getWebsite() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpContact.getWebsite());
          }
          final Integer _tmp_11;
          final Boolean _tmp_12 = _tmpContact.getIsWebshop();
          // Three states are kept apart: null binds NULL, true binds 1 and false binds 0. A
          // missing webshop flag therefore stays distinct from false.
          _tmp_11 = _tmp_12 == null ? null : _tmp_12 ? 1 : 0;
          if (_tmp_11 == null) {
            statement.bindNull(22);
          } else {
            statement.bindLong(22, _tmp_11);
          }
          if (_tmpContact.getEmail() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpContact.getEmail());
          }
          if (_tmpContact.getRemark() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpContact.getRemark());
          }
          final String _tmp_13;
          // Social media profiles become one converted string in column 25, the last Contact slot.
          _tmp_13 = __converters.socialMediaProfilesToJson(_tmpContact.getSocialMedia());
          if (_tmp_13 == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmp_13);
          }
        } else {
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
        }
        // Address fills the ten columns 26 to 35. Latitude and longitude are the only values bound
        // as doubles.
        final Address _tmpAddress = entity.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getStreet() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getNumber() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpAddress.getNumber());
          }
          if (_tmpAddress.getUnit() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpAddress.getUnit());
          }
          if (_tmpAddress.getZipcode() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpAddress.getZipcode());
          }
          if (_tmpAddress.getCity() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpAddress.getCity());
          }
          if (_tmpAddress.getState() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpAddress.getState());
          }
          if (_tmpAddress.getCountryCode() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpAddress.getCountryCode());
          }
          if (_tmpAddress.getLatitude() == null) {
            statement.bindNull(33);
          } else {
            // Latitude and longitude are bound with bindDouble, so they are stored as REAL.
            // getMember reads them back with getDouble.
            statement.bindDouble(33, _tmpAddress.getLatitude());
          }
          if (_tmpAddress.getLongitude() == null) {
            statement.bindNull(34);
          } else {
            statement.bindDouble(34, _tmpAddress.getLongitude());
          }
          if (_tmpAddress.getGeohash() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmpAddress.getGeohash());
          }
        } else {
          // Binding all ten Address slots to NULL makes a null Address indistinguishable on read
          // from an Address whose ten fields are all null.
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
        }
      }
    };
    // Uses the same column order and binding rules as the insertion binder, plus a 36th slot for
    // the WHERE id.
    this.memberCompanyUpdateAdapter = new EntityDeletionOrUpdateAdapter<MemberCompanyEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the row whose id equals slot 36 changes. If no row matches, nothing is written and
        // no error is raised. A constraint violation aborts just this statement.
        return "UPDATE OR ABORT `memberCompanies` SET `chainId` = ?,`permissions` = ?,`id` = ?,`name` = ?,`createdAt` = ?,`entityType` = ?,`isIxretec` = ?,`logoResource` = ?,`logoResourceSquare` = ?,`appUsers` = ?,`covers` = ?,`addressLine` = ?,`customFields` = ?,`aboutText` = ?,`mission` = ?,`founded` = ?,`hours` = ?,`specialHours` = ?,`hoursComment` = ?,`phone` = ?,`website` = ?,`isWebshop` = ?,`email` = ?,`remark` = ?,`socialMedia` = ?,`street` = ?,`number` = ?,`unit` = ?,`zipcode` = ?,`city` = ?,`state` = ?,`countryCode` = ?,`latitude` = ?,`longitude` = ?,`geohash` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MemberCompanyEntity entity) {
        // Slots 1 to 35 mirror the insertion binder one for one, because the SET list names the
        // columns in the same order as the INSERT column list.
        if (entity.getChainId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChainId());
        }
        final String _tmp;
        _tmp = __converters.stringListToJson(entity.getPermissions());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // The id is written into column 3 as well as matched in slot 36. With both taken from the
        // same entity, the row keeps its id after the update.
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        final String _tmp_1;
        _tmp_1 = __converters.offsetDateTimeToString(entity.getCreatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.entityTypeToValue(entity.getEntityType());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = entity.isIxretec() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __converters.fileToJson(entity.getLogoResource());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __converters.fileToJson(entity.getLogoResourceSquare());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __converters.appUsersToJson(entity.getAppUsers());
        if (_tmp_6 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __converters.filesToJson(entity.getCovers());
        if (_tmp_7 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_7);
        }
        if (entity.getAddressLine() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAddressLine());
        }
        final String _tmp_8;
        _tmp_8 = __converters.customFieldEntriesToJson(entity.getCustomFields());
        if (_tmp_8 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_8);
        }
        // The embedded About, Contact and Address blocks follow the same rules here as in the
        // insertion binder: each field is bound on its own, or the whole group is NULL.
        final About _tmpAbout = entity.getAbout();
        if (_tmpAbout != null) {
          if (_tmpAbout.getAboutText() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpAbout.getAboutText());
          }
          if (_tmpAbout.getMission() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpAbout.getMission());
          }
          if (_tmpAbout.getFounded() == null) {
            statement.bindNull(16);
          } else {
            statement.bindLong(16, _tmpAbout.getFounded());
          }
          final String _tmp_9;
          _tmp_9 = __converters.aboutHoursMapToJson(_tmpAbout.getHours());
          if (_tmp_9 == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmp_9);
          }
          final String _tmp_10;
          _tmp_10 = __converters.aboutHoursListToJson(_tmpAbout.getSpecialHours());
          if (_tmp_10 == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmp_10);
          }
          if (_tmpAbout.getHoursComment() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpAbout.getHoursComment());
          }
        } else {
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
        }
        final Contact _tmpContact = entity.getContact();
        if (_tmpContact != null) {
          if (_tmpContact.getPhone() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpContact.getPhone());
          }
          if (_tmpContact.getWebsite() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpContact.getWebsite());
          }
          final Integer _tmp_11;
          final Boolean _tmp_12 = _tmpContact.getIsWebshop();
          _tmp_11 = _tmp_12 == null ? null : _tmp_12 ? 1 : 0;
          if (_tmp_11 == null) {
            statement.bindNull(22);
          } else {
            statement.bindLong(22, _tmp_11);
          }
          if (_tmpContact.getEmail() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpContact.getEmail());
          }
          if (_tmpContact.getRemark() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpContact.getRemark());
          }
          final String _tmp_13;
          _tmp_13 = __converters.socialMediaProfilesToJson(_tmpContact.getSocialMedia());
          if (_tmp_13 == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmp_13);
          }
        } else {
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
        }
        final Address _tmpAddress = entity.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getStreet() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getNumber() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpAddress.getNumber());
          }
          if (_tmpAddress.getUnit() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpAddress.getUnit());
          }
          if (_tmpAddress.getZipcode() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpAddress.getZipcode());
          }
          if (_tmpAddress.getCity() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpAddress.getCity());
          }
          if (_tmpAddress.getState() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpAddress.getState());
          }
          if (_tmpAddress.getCountryCode() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpAddress.getCountryCode());
          }
          if (_tmpAddress.getLatitude() == null) {
            statement.bindNull(33);
          } else {
            statement.bindDouble(33, _tmpAddress.getLatitude());
          }
          if (_tmpAddress.getLongitude() == null) {
            statement.bindNull(34);
          } else {
            statement.bindDouble(34, _tmpAddress.getLongitude());
          }
          if (_tmpAddress.getGeohash() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmpAddress.getGeohash());
          }
        } else {
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
        }
        // Slot 36 feeds WHERE `id` = ?. A null id binds NULL, and because NULL = NULL is not true
        // in SQL, no row is updated then.
        if (entity.getId() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getId());
        }
      }
    };
    // Deletes by id only. The other fields of the entity passed in are ignored, so a stale or
    // partly filled object still removes the row that carries its id.
    this.memberCompanyDeletionAdapter = new EntityDeletionOrUpdateAdapter<MemberCompanyEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `memberCompanies` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MemberCompanyEntity entity) {
        // With a null id, the WHERE clause compares against NULL, matches no row and deletes
        // nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // Removes every row of the members table in one statement without any parameters.
    this.deleteMembersStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM members";
        return _query;
      }
    };
    // Removes every row of the memberCompanies table in one statement without any parameters.
    this.deleteMemberCompaniesStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM memberCompanies";
        return _query;
      }
    };
  }

  /**
   * This final field is declared after the constructor yet assigned inside it. Java allows a field
   * declaration anywhere in the class body.
   */
  private final EntityInsertionAdapter<ChainMeta> chainMetaInsertionAdapter;

  /**
   * Reports no converter classes that must be supplied from outside, because every conversion goes
   * through the __converters instance created in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * setTransactionSuccessful() is reached only when insert() returns without throwing. endTransaction() sits in finally, so it runs whether
   * or not the write succeeded.
   */
  @Override
  public void insert(final MemberCompanyEntity user) {
    // The assertion runs before beginTransaction, so a call from a suspending transaction fails
    // before any transaction is opened.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the prepared INSERT OR REPLACE once for this entity. If it throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the write back.
      memberCompanyInsertionAdapter.insert(user);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Follows the same transaction pattern as insert: the delete commits only if handle returns
   * without throwing.
   */
  @Override
  public void delete(MemberCompanyEntity memberCompanyEntity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds the entity id and runs the DELETE. An entity with no stored row leaves the
      // table unchanged and raises no error.
      memberCompanyDeletionAdapter.handle(memberCompanyEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns LiveData instead of the row, and no query runs in this method. The Callable below runs
   * the query when the LiveData becomes active and again after each invalidation of
   * memberCompanies.
   */
  @Override
  public LiveData<MemberCompanyEntity> getMember(String id) {
    final String _sql = "SELECT * FROM memberCompanies WHERE id = ?";
    // acquire supplies a query object sized for one bind argument. The id is bound into it once
    // here, and every later call() reuses that binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, so the WHERE clause matches no row and observers receive null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The table list tells the invalidation tracker which writes should rerun call(). The false
    // flag means the read is not wrapped in a transaction. A successful insert or delete through
    // this class changes memberCompanies, so each one leads to a fresh value.
    return database.getInvalidationTracker().createLiveData(new String[]{"memberCompanies"}, false, new Callable<MemberCompanyEntity>() {
      @Override
      public MemberCompanyEntity call() throws Exception {
        // Each call() opens a new cursor over the same bound statement, so every rerun sees the
        // current contents of the table.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name, so the physical column order of the table does
          // not matter here. A renamed or missing column makes getColumnIndexOrThrow throw instead
          // of reading the wrong data.
          final int _cursorIndexOfChainId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
          final int _cursorIndexOfPermissions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfEntityType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
          final int _cursorIndexOfIsIxretec = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isIxretec");
          final int _cursorIndexOfLogoResource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logoResource");
          final int _cursorIndexOfLogoResourceSquare = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logoResourceSquare");
          final int _cursorIndexOfAppUsers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "appUsers");
          final int _cursorIndexOfCovers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "covers");
          final int _cursorIndexOfAddressLine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfCustomFields = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfAboutText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
          final int _cursorIndexOfMission = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mission");
          final int _cursorIndexOfFounded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "founded");
          final int _cursorIndexOfHours = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
          final int _cursorIndexOfSpecialHours = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "specialHours");
          final int _cursorIndexOfHoursComment = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hoursComment");
          final int _cursorIndexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfIsWebshop = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isWebshop");
          final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfRemark = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfSocialMedia = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "socialMedia");
          final int _cursorIndexOfStreet = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfZipcode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfCity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountryCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfGeohash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "geohash");
          final MemberCompanyEntity _result;
          // Only the first row is read. When no row matches, the result is null, and observers
          // receive that null as the LiveData value.
          if (_cursor.moveToFirst()) {
            final About _tmpAbout;
            // About becomes null only when all six of its columns are NULL. For example, a row
            // with aboutText NULL and founded 1999 yields an About with founded 1999 and its other
            // fields null, while a row with all six NULL yields no About, even if an empty About
            // was saved.
            if (_cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfMission) && _cursor.isNull(_cursorIndexOfFounded) && _cursor.isNull(_cursorIndexOfHours) && _cursor.isNull(_cursorIndexOfSpecialHours) && _cursor.isNull(_cursorIndexOfHoursComment)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = new About();
              if (_cursor.isNull(_cursorIndexOfAboutText)) {
                _tmpAbout.setAboutText(null);
              } else {
                _tmpAbout.setAboutText(_cursor.getString(_cursorIndexOfAboutText));
              }
              if (_cursor.isNull(_cursorIndexOfMission)) {
                _tmpAbout.setMission(null);
              } else {
                _tmpAbout.setMission(_cursor.getString(_cursorIndexOfMission));
              }
              if (_cursor.isNull(_cursorIndexOfFounded)) {
                _tmpAbout.setFounded(null);
              } else {
                // Read as int. This matches the Integer that the binders unbox with bindLong.
                _tmpAbout.setFounded(_cursor.getInt(_cursorIndexOfFounded));
              }
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfHours)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfHours);
              }
              // The converter also receives null when the column is NULL. What it returns in that
              // case is decided by the converter, not here.
              _tmpAbout.setHours(__converters.parseAboutHoursMap(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSpecialHours)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfSpecialHours);
              }
              _tmpAbout.setSpecialHours(__converters.parseAboutHoursList(_tmp_1));
              if (_cursor.isNull(_cursorIndexOfHoursComment)) {
                _tmpAbout.setHoursComment(null);
              } else {
                _tmpAbout.setHoursComment(_cursor.getString(_cursorIndexOfHoursComment));
              }
            }
            final Contact _tmpContact;
            // The all-NULL rule for Contact covers columns 20 to 25. A Contact whose only value is
            // a stored false webshop flag is still rebuilt, because 0 is not NULL.
            if (_cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfIsWebshop) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfSocialMedia)) {
              _tmpContact = null;
            } else {
              _tmpContact = new Contact();
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpContact.setPhone(null);
              } else {
                _tmpContact.setPhone(_cursor.getString(_cursorIndexOfPhone));
              }
              if (_cursor.isNull(_cursorIndexOfWebsite)) {
                _tmpContact.setWebsite(null);
              } else {
                _tmpContact.setWebsite(_cursor.getString(_cursorIndexOfWebsite));
              }
              final Boolean _tmp_2;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIsWebshop)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsWebshop);
              }
              // Any nonzero stored value reads as true: 1 becomes true, 0 becomes false, and NULL
              // becomes null, which mirrors the three-state binding.
              _tmp_2 = _tmp_3 == null ? null : _tmp_3 != 0;
              _tmpContact.setIsWebshop(_tmp_2);
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpContact.setEmail(null);
              } else {
                _tmpContact.setEmail(_cursor.getString(_cursorIndexOfEmail));
              }
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpContact.setRemark(null);
              } else {
                _tmpContact.setRemark(_cursor.getString(_cursorIndexOfRemark));
              }
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfSocialMedia)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfSocialMedia);
              }
              _tmpContact.setSocialMedia(__converters.parseSocialMediaProfiles(_tmp_4));
            }
            final Address _tmpAddress;
            // Address is rebuilt unless all ten of its columns are NULL. A row with only a geohash
            // set still gets an Address whose other nine fields are null.
            if (_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfGeohash)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = new Address();
              if (_cursor.isNull(_cursorIndexOfStreet)) {
                _tmpAddress.setStreet(null);
              } else {
                _tmpAddress.setStreet(_cursor.getString(_cursorIndexOfStreet));
              }
              if (_cursor.isNull(_cursorIndexOfNumber)) {
                _tmpAddress.setNumber(null);
              } else {
                _tmpAddress.setNumber(_cursor.getString(_cursorIndexOfNumber));
              }
              if (_cursor.isNull(_cursorIndexOfUnit)) {
                _tmpAddress.setUnit(null);
              } else {
                _tmpAddress.setUnit(_cursor.getString(_cursorIndexOfUnit));
              }
              if (_cursor.isNull(_cursorIndexOfZipcode)) {
                _tmpAddress.setZipcode(null);
              } else {
                _tmpAddress.setZipcode(_cursor.getString(_cursorIndexOfZipcode));
              }
              if (_cursor.isNull(_cursorIndexOfCity)) {
                _tmpAddress.setCity(null);
              } else {
                _tmpAddress.setCity(_cursor.getString(_cursorIndexOfCity));
              }
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpAddress.setState(null);
              } else {
                _tmpAddress.setState(_cursor.getString(_cursorIndexOfState));
              }
              if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                _tmpAddress.setCountryCode(null);
              } else {
                _tmpAddress.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
              }
              if (_cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpAddress.setLatitude(null);
              } else {
                // Latitude and longitude are read with getDouble because they were stored with
                // bindDouble.
                _tmpAddress.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
              }
              if (_cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpAddress.setLongitude(null);
              } else {
                _tmpAddress.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
              }
              if (_cursor.isNull(_cursorIndexOfGeohash)) {
                _tmpAddress.setGeohash(null);
              } else {
                _tmpAddress.setGeohash(_cursor.getString(_cursorIndexOfGeohash));
              }
            }
            // Top-level columns are copied into the new entity here. The three embedded objects
            // built above are attached only at the end.
            _result = new MemberCompanyEntity();
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfChainId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfChainId);
            }
            _result.setChainId(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // The permissions string goes through parseStringList, the counterpart of the
            // stringListToJson used on write.
            _result.setPermissions(__converters.parseStringList(_tmp_6));
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _result.setCreatedAt(__converters.parseOffsetDateTime(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfEntityType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfEntityType);
            }
            _result.setEntityType(__converters.parseEntityType(_tmp_8));
            final boolean _tmpIsIxretec;
            final int _tmp_9;
            // This column is read without a null check and mapped as nonzero to true, because the
            // binders always write 1 or 0 into it.
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsIxretec);
            _tmpIsIxretec = _tmp_9 != 0;
            _result.setIsIxretec(_tmpIsIxretec);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLogoResource)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLogoResource);
            }
            // Each file-like column is parsed with the reader that matches its writer: parseFile
            // for the two logos and parseFiles for covers.
            _result.setLogoResource(__converters.parseFile(_tmp_10));
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLogoResourceSquare)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLogoResourceSquare);
            }
            _result.setLogoResourceSquare(__converters.parseFile(_tmp_11));
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAppUsers)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfAppUsers);
            }
            _result.setAppUsers(__converters.parseAppUsers(_tmp_12));
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfCovers)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfCovers);
            }
            _result.setCovers(__converters.parseFiles(_tmp_13));
            final String _tmpAddressLine;
            if (_cursor.isNull(_cursorIndexOfAddressLine)) {
              _tmpAddressLine = null;
            } else {
              _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            }
            _result.setAddressLine(_tmpAddressLine);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfCustomFields)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfCustomFields);
            }
            _result.setCustomFields(__converters.parseCustomFieldEntries(_tmp_14));
            // Each embedded object may be null here, following the all-NULL rule applied when it
            // was built.
            _result.setAbout(_tmpAbout);
            _result.setContact(_tmpContact);
            _result.setAddress(_tmpAddress);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every call, including when a conversion throws. The statement
          // it read stays bound for later calls.
          _cursor.close();
        }
      }

      // Unlike getCompanyNameById, which calls release() right after its single read, here release() waits
      // until this Callable is finalized. That keeps _statement, with its bound id, in place for
      // every call().
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs synchronously on the calling thread and returns one value. Unlike getMember, it is not
   * observed, so later changes to the table do not reach the caller.
   */
  @Override
  public String getCompanyNameById(String id) {
    final String _sql = "SELECT chainId FROM memberCompanies WHERE id = ?";
    // Acquired and released within this one call, so the pooled query object is returned as soon
    // as the read is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Checked before the query runs, matching the guard in insert and delete.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      // No matching row and a NULL in the selected column both give null, so a caller cannot tell
      // the two cases apart.
      if (_cursor.moveToFirst()) {
        // Index 0 is used because the SELECT names exactly one column.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before release() is called on the statement. Both sit in finally, so they
      // also run when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

}
