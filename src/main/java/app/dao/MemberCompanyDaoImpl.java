package app.dao;

import D3.b_2;

import F3.k_2;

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

import z3.i_2;
import z3.j_2;
import z3.r_2;
import z3.u_2;
import z3.z_2;

/**
 * Maps MemberCompanyEntity to the 35 columns of the memberCompanies table and back. The nested
 * About, Contact and Address are flattened into columns 14–19, 20–25 and 26–35 rather than stored
 * as separate rows.
 */
@SuppressWarnings("unchecked")
public final class MemberCompanyDaoImpl implements MemberCompanyDao {
  private final r_2 database;

  private final j_2<MemberCompanyEntity> memberCompanyInsertionAdapter;

  private final i_2<MemberCompanyEntity> memberCompanyUpdateAdapter;

  private final z_2 deleteMembersStatement;

  private final z_2 deleteMemberCompaniesStatement;

  private final ModelJsonConverter __converters = new ModelJsonConverter();

  public MemberCompanyDaoImpl(r_2 __db) {
    this.database = __db;
    this.chainMetaInsertionAdapter = new j_2<ChainMeta>(__db) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `members` (`id`,`chainType`) VALUES (?,?)";
      }

      @Override
      public void i(k_2 statement, ChainMeta entity) {
        if (entity.getId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, entity.getId());
        }
        final String _tmp;
        _tmp = __converters.m(entity.getChainType());
        if (_tmp == null) {
          statement.a1(2);
        } else {
          statement.q0(2, _tmp);
        }
      }
    };
    // Placeholder n is filled from the n-th column named in the SQL below. For example,
    // `aboutText` is the 14th column, so it is written at index 14. Reordering or adding a column
    // means renumbering this binder, the update binder and the read in getMemberCompanyById
    // together.
    this.memberCompanyInsertionAdapter = new j_2<MemberCompanyEntity>(__db) {
      @Override
      public String e() {
        // Standard SQLite OR REPLACE: a row that conflicts on a unique constraint is removed and
        // this one written in full, so nothing of the old row is merged in. Fields that are null
        // on the entity end up null in the stored row.
        return "INSERT OR REPLACE INTO `memberCompanies` (`chainId`,`permissions`,`id`,`name`,`createdAt`,`entityType`,`isIxretec`,`logoResource`,`logoResourceSquare`,`appUsers`,`covers`,`addressLine`,`customFields`,`aboutText`,`mission`,`founded`,`hours`,`specialHours`,`hoursComment`,`phone`,`website`,`isWebshop`,`email`,`remark`,`socialMedia`,`street`,`number`,`unit`,`zipcode`,`city`,`state`,`countryCode`,`latitude`,`longitude`,`geohash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds all 35 placeholders from one entity. Every index gets a value on every path,
      // including when a whole nested object is null.
      @Override
      public void i(k_2 statement, MemberCompanyEntity entity) {
        if (entity.getChainId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, entity.getChainId());
        }
        final String _tmp;
        _tmp = __converters.G1(entity.getPermissions());
        if (_tmp == null) {
          statement.a1(2);
        } else {
          statement.q0(2, _tmp);
        }
        if (entity.getId() == null) {
          statement.a1(3);
        } else {
          statement.q0(3, entity.getId());
        }
        if (entity.getName() == null) {
          statement.a1(4);
        } else {
          statement.q0(4, entity.getName());
        }
        final String _tmp_1;
        _tmp_1 = __converters.O(entity.getCreatedAt());
        if (_tmp_1 == null) {
          statement.a1(5);
        } else {
          statement.q0(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.B0(entity.getEntityType());
        if (_tmp_2 == null) {
          statement.a1(6);
        } else {
          statement.q0(6, _tmp_2);
        }
        final int _tmp_3;
        // isIxretec is a primitive, so column 7 always receives 1 or 0 and never takes a null
        // branch.
        _tmp_3 = entity.isIxretec() ? 1 : 0;
        statement.F0(7, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __converters.Z(entity.getLogoResource());
        if (_tmp_4 == null) {
          statement.a1(8);
        } else {
          statement.q0(8, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __converters.Z(entity.getLogoResourceSquare());
        if (_tmp_5 == null) {
          statement.a1(9);
        } else {
          statement.q0(9, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __converters.g(entity.getAppUsers());
        if (_tmp_6 == null) {
          statement.a1(10);
        } else {
          statement.q0(10, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __converters.b0(entity.getCovers());
        if (_tmp_7 == null) {
          statement.a1(11);
        } else {
          statement.q0(11, _tmp_7);
        }
        if (entity.getAddressLine() == null) {
          statement.a1(12);
        } else {
          statement.q0(12, entity.getAddressLine());
        }
        final String _tmp_8;
        _tmp_8 = __converters.M(entity.getCustomFields());
        if (_tmp_8 == null) {
          statement.a1(13);
        } else {
          statement.q0(13, _tmp_8);
        }
        // A null About takes the same path as an About whose six fields are all null. Reading
        // treats "all six columns null" as "no About", so either case reads back as a null About,
        // not an empty one.
        final About _tmpAbout = entity.getAbout();
        if (_tmpAbout != null) {
          if (_tmpAbout.getAboutText() == null) {
            statement.a1(14);
          } else {
            statement.q0(14, _tmpAbout.getAboutText());
          }
          if (_tmpAbout.getMission() == null) {
            statement.a1(15);
          } else {
            statement.q0(15, _tmpAbout.getMission());
          }
          if (_tmpAbout.getFounded() == null) {
            statement.a1(16);
          } else {
            statement.F0(16, _tmpAbout.getFounded());
          }
          final String _tmp_9;
          _tmp_9 = __converters.k0(_tmpAbout.getHours());
          if (_tmp_9 == null) {
            statement.a1(17);
          } else {
            statement.q0(17, _tmp_9);
          }
          final String _tmp_10;
          _tmp_10 = __converters.C1(_tmpAbout.getSpecialHours());
          if (_tmp_10 == null) {
            statement.a1(18);
          } else {
            statement.q0(18, _tmp_10);
          }
          if (_tmpAbout.getHoursComment() == null) {
            statement.a1(19);
          } else {
            statement.q0(19, _tmpAbout.getHoursComment());
          }
        } else {
          statement.a1(14);
          statement.a1(15);
          statement.a1(16);
          statement.a1(17);
          statement.a1(18);
          statement.a1(19);
        }
        // Same rule as About, over columns 20–25. A Contact with every field null reads back as a
        // null Contact.
        final Contact _tmpContact = entity.getContact();
        if (_tmpContact != null) {
          if (_tmpContact.getPhone() == null) {
            statement.a1(20);
          } else {
            statement.q0(20, _tmpContact.getPhone());
          }
          if (_tmpContact.getWebsite() == null) {
            statement.a1(21);
          } else {
            statement.q0(21, _tmpContact.getWebsite());
          }
          final Integer _tmp_11;
          // The Boolean keeps three states. null stays on the null branch, true is stored as 1 and
          // false as 0; the read side turns any nonzero back into true.
          final Boolean _tmp_12 = _tmpContact.getIsWebshop();
          _tmp_11 = _tmp_12 == null ? null : _tmp_12 ? 1 : 0;
          if (_tmp_11 == null) {
            statement.a1(22);
          } else {
            statement.F0(22, _tmp_11);
          }
          if (_tmpContact.getEmail() == null) {
            statement.a1(23);
          } else {
            statement.q0(23, _tmpContact.getEmail());
          }
          if (_tmpContact.getRemark() == null) {
            statement.a1(24);
          } else {
            statement.q0(24, _tmpContact.getRemark());
          }
          final String _tmp_13;
          _tmp_13 = __converters.A1(_tmpContact.getSocialMedia());
          if (_tmp_13 == null) {
            statement.a1(25);
          } else {
            statement.q0(25, _tmp_13);
          }
        } else {
          statement.a1(20);
          statement.a1(21);
          statement.a1(22);
          statement.a1(23);
          statement.a1(24);
          statement.a1(25);
        }
        // Same rule over the ten columns 26–35. A null Address and one with every field null are
        // stored alike and both read back as a null Address.
        final Address _tmpAddress = entity.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getStreet() == null) {
            statement.a1(26);
          } else {
            statement.q0(26, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getNumber() == null) {
            statement.a1(27);
          } else {
            statement.q0(27, _tmpAddress.getNumber());
          }
          if (_tmpAddress.getUnit() == null) {
            statement.a1(28);
          } else {
            statement.q0(28, _tmpAddress.getUnit());
          }
          if (_tmpAddress.getZipcode() == null) {
            statement.a1(29);
          } else {
            statement.q0(29, _tmpAddress.getZipcode());
          }
          if (_tmpAddress.getCity() == null) {
            statement.a1(30);
          } else {
            statement.q0(30, _tmpAddress.getCity());
          }
          if (_tmpAddress.getState() == null) {
            statement.a1(31);
          } else {
            statement.q0(31, _tmpAddress.getState());
          }
          if (_tmpAddress.getCountryCode() == null) {
            statement.a1(32);
          } else {
            statement.q0(32, _tmpAddress.getCountryCode());
          }
          if (_tmpAddress.getLatitude() == null) {
            statement.a1(33);
          } else {
            statement.B(33, _tmpAddress.getLatitude());
          }
          if (_tmpAddress.getLongitude() == null) {
            statement.a1(34);
          } else {
            statement.B(34, _tmpAddress.getLongitude());
          }
          if (_tmpAddress.getGeohash() == null) {
            statement.a1(35);
          } else {
            statement.q0(35, _tmpAddress.getGeohash());
          }
        } else {
          statement.a1(26);
          statement.a1(27);
          statement.a1(28);
          statement.a1(29);
          statement.a1(30);
          statement.a1(31);
          statement.a1(32);
          statement.a1(33);
          statement.a1(34);
          statement.a1(35);
        }
      }
    };
    // Writes every column of the row whose id matches the entity's id. The binding order for
    // indices 1–35 must stay identical to the insertion adapter.
    this.memberCompanyUpdateAdapter = new i_2<MemberCompanyEntity>(__db) {
      @Override
      public String e() {
        // With standard SQLite OR ABORT, a constraint failure undoes this statement's changes and
        // reports an error. An id matching no row changes nothing and is not an error.
        return "UPDATE OR ABORT `memberCompanies` SET `chainId` = ?,`permissions` = ?,`id` = ?,`name` = ?,`createdAt` = ?,`entityType` = ?,`isIxretec` = ?,`logoResource` = ?,`logoResourceSquare` = ?,`appUsers` = ?,`covers` = ?,`addressLine` = ?,`customFields` = ?,`aboutText` = ?,`mission` = ?,`founded` = ?,`hours` = ?,`specialHours` = ?,`hoursComment` = ?,`phone` = ?,`website` = ?,`isWebshop` = ?,`email` = ?,`remark` = ?,`socialMedia` = ?,`street` = ?,`number` = ?,`unit` = ?,`zipcode` = ?,`city` = ?,`state` = ?,`countryCode` = ?,`latitude` = ?,`longitude` = ?,`geohash` = ? WHERE `id` = ?";
      }

      @Override
      public void i(k_2 statement, MemberCompanyEntity entity) {
        if (entity.getChainId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, entity.getChainId());
        }
        final String _tmp;
        _tmp = __converters.G1(entity.getPermissions());
        if (_tmp == null) {
          statement.a1(2);
        } else {
          statement.q0(2, _tmp);
        }
        if (entity.getId() == null) {
          statement.a1(3);
        } else {
          statement.q0(3, entity.getId());
        }
        if (entity.getName() == null) {
          statement.a1(4);
        } else {
          statement.q0(4, entity.getName());
        }
        final String _tmp_1;
        _tmp_1 = __converters.O(entity.getCreatedAt());
        if (_tmp_1 == null) {
          statement.a1(5);
        } else {
          statement.q0(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.B0(entity.getEntityType());
        if (_tmp_2 == null) {
          statement.a1(6);
        } else {
          statement.q0(6, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = entity.isIxretec() ? 1 : 0;
        statement.F0(7, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __converters.Z(entity.getLogoResource());
        if (_tmp_4 == null) {
          statement.a1(8);
        } else {
          statement.q0(8, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __converters.Z(entity.getLogoResourceSquare());
        if (_tmp_5 == null) {
          statement.a1(9);
        } else {
          statement.q0(9, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __converters.g(entity.getAppUsers());
        if (_tmp_6 == null) {
          statement.a1(10);
        } else {
          statement.q0(10, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __converters.b0(entity.getCovers());
        if (_tmp_7 == null) {
          statement.a1(11);
        } else {
          statement.q0(11, _tmp_7);
        }
        if (entity.getAddressLine() == null) {
          statement.a1(12);
        } else {
          statement.q0(12, entity.getAddressLine());
        }
        final String _tmp_8;
        _tmp_8 = __converters.M(entity.getCustomFields());
        if (_tmp_8 == null) {
          statement.a1(13);
        } else {
          statement.q0(13, _tmp_8);
        }
        final About _tmpAbout = entity.getAbout();
        if (_tmpAbout != null) {
          if (_tmpAbout.getAboutText() == null) {
            statement.a1(14);
          } else {
            statement.q0(14, _tmpAbout.getAboutText());
          }
          if (_tmpAbout.getMission() == null) {
            statement.a1(15);
          } else {
            statement.q0(15, _tmpAbout.getMission());
          }
          if (_tmpAbout.getFounded() == null) {
            statement.a1(16);
          } else {
            statement.F0(16, _tmpAbout.getFounded());
          }
          final String _tmp_9;
          _tmp_9 = __converters.k0(_tmpAbout.getHours());
          if (_tmp_9 == null) {
            statement.a1(17);
          } else {
            statement.q0(17, _tmp_9);
          }
          final String _tmp_10;
          _tmp_10 = __converters.C1(_tmpAbout.getSpecialHours());
          if (_tmp_10 == null) {
            statement.a1(18);
          } else {
            statement.q0(18, _tmp_10);
          }
          if (_tmpAbout.getHoursComment() == null) {
            statement.a1(19);
          } else {
            statement.q0(19, _tmpAbout.getHoursComment());
          }
        } else {
          statement.a1(14);
          statement.a1(15);
          statement.a1(16);
          statement.a1(17);
          statement.a1(18);
          statement.a1(19);
        }
        final Contact _tmpContact = entity.getContact();
        if (_tmpContact != null) {
          if (_tmpContact.getPhone() == null) {
            statement.a1(20);
          } else {
            statement.q0(20, _tmpContact.getPhone());
          }
          if (_tmpContact.getWebsite() == null) {
            statement.a1(21);
          } else {
            statement.q0(21, _tmpContact.getWebsite());
          }
          final Integer _tmp_11;
          final Boolean _tmp_12 = _tmpContact.getIsWebshop();
          _tmp_11 = _tmp_12 == null ? null : _tmp_12 ? 1 : 0;
          if (_tmp_11 == null) {
            statement.a1(22);
          } else {
            statement.F0(22, _tmp_11);
          }
          if (_tmpContact.getEmail() == null) {
            statement.a1(23);
          } else {
            statement.q0(23, _tmpContact.getEmail());
          }
          if (_tmpContact.getRemark() == null) {
            statement.a1(24);
          } else {
            statement.q0(24, _tmpContact.getRemark());
          }
          final String _tmp_13;
          _tmp_13 = __converters.A1(_tmpContact.getSocialMedia());
          if (_tmp_13 == null) {
            statement.a1(25);
          } else {
            statement.q0(25, _tmp_13);
          }
        } else {
          statement.a1(20);
          statement.a1(21);
          statement.a1(22);
          statement.a1(23);
          statement.a1(24);
          statement.a1(25);
        }
        final Address _tmpAddress = entity.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getStreet() == null) {
            statement.a1(26);
          } else {
            statement.q0(26, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getNumber() == null) {
            statement.a1(27);
          } else {
            statement.q0(27, _tmpAddress.getNumber());
          }
          if (_tmpAddress.getUnit() == null) {
            statement.a1(28);
          } else {
            statement.q0(28, _tmpAddress.getUnit());
          }
          if (_tmpAddress.getZipcode() == null) {
            statement.a1(29);
          } else {
            statement.q0(29, _tmpAddress.getZipcode());
          }
          if (_tmpAddress.getCity() == null) {
            statement.a1(30);
          } else {
            statement.q0(30, _tmpAddress.getCity());
          }
          if (_tmpAddress.getState() == null) {
            statement.a1(31);
          } else {
            statement.q0(31, _tmpAddress.getState());
          }
          if (_tmpAddress.getCountryCode() == null) {
            statement.a1(32);
          } else {
            statement.q0(32, _tmpAddress.getCountryCode());
          }
          if (_tmpAddress.getLatitude() == null) {
            statement.a1(33);
          } else {
            statement.B(33, _tmpAddress.getLatitude());
          }
          if (_tmpAddress.getLongitude() == null) {
            statement.a1(34);
          } else {
            statement.B(34, _tmpAddress.getLongitude());
          }
          if (_tmpAddress.getGeohash() == null) {
            statement.a1(35);
          } else {
            statement.q0(35, _tmpAddress.getGeohash());
          }
        } else {
          statement.a1(26);
          statement.a1(27);
          statement.a1(28);
          statement.a1(29);
          statement.a1(30);
          statement.a1(31);
          statement.a1(32);
          statement.a1(33);
          statement.a1(34);
          statement.a1(35);
        }
        // Index 36 is the WHERE id value and is the same id bound at index 3, so an update
        // rewrites the id to itself and cannot move a row to another id. A null id compares as
        // NULL in SQL and matches no row.
        if (entity.getId() == null) {
          statement.a1(36);
        } else {
          statement.q0(36, entity.getId());
        }
      }
    };
    this.deleteMembersStatement = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM members";
        return _query;
      }
    };
    this.deleteMemberCompaniesStatement = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM memberCompanies";
        return _query;
      }
    };
  }

  private final j_2<ChainMeta> chainMetaInsertionAdapter;

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * F() is reached only when k() returns without throwing. j() sits in finally, so it runs whether
   * or not the write succeeded.
   */
  @Override
  public void insert(final MemberCompanyEntity user) {
    database.d();
    database.e();
    try {
      memberCompanyInsertionAdapter.k(user);
      database.F();
    } finally {
      database.j();
    }
  }

  @Override
  public void delete(MemberCompanyEntity memberCompanyEntity) {
    database.d();
    database.e();
    try {
      memberCompanyUpdateAdapter.j(memberCompanyEntity);
      database.F();
    } finally {
      database.j();
    }
  }

  /**
   * A null id is bound as NULL, and `id = NULL` is never true in SQL, so the result then holds
   * null.
   */
  @Override
  public LiveData<MemberCompanyEntity> getMemberCompanyById(String id) {
    final String _sql = "SELECT * FROM memberCompanies WHERE id = ?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.a1(_argIndex);
    } else {
      _statement.q0(_argIndex, id);
    }
    // The statement is bound once here, before the Callable exists. Every call() reads with that
    // same id.
    return database.n().e(new String[]{"memberCompanies"}, false, new Callable<MemberCompanyEntity>() {
      @Override
      public MemberCompanyEntity call() throws Exception {
        // Only the first row is read. The cursor is closed in finally even when a read or
        // conversion throws.
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfChainId = D3.a_2.d(_cursor, "chainId");
          final int _cursorIndexOfPermissions = D3.a_2.d(_cursor, "permissions");
          final int _cursorIndexOfId = D3.a_2.d(_cursor, "id");
          final int _cursorIndexOfName = D3.a_2.d(_cursor, "name");
          final int _cursorIndexOfCreatedAt = D3.a_2.d(_cursor, "createdAt");
          final int _cursorIndexOfEntityType = D3.a_2.d(_cursor, "entityType");
          final int _cursorIndexOfIsIxretec = D3.a_2.d(_cursor, "isIxretec");
          final int _cursorIndexOfLogoResource = D3.a_2.d(_cursor, "logoResource");
          final int _cursorIndexOfLogoResourceSquare = D3.a_2.d(_cursor, "logoResourceSquare");
          final int _cursorIndexOfAppUsers = D3.a_2.d(_cursor, "appUsers");
          final int _cursorIndexOfCovers = D3.a_2.d(_cursor, "covers");
          final int _cursorIndexOfAddressLine = D3.a_2.d(_cursor, "addressLine");
          final int _cursorIndexOfCustomFields = D3.a_2.d(_cursor, "customFields");
          final int _cursorIndexOfAboutText = D3.a_2.d(_cursor, "aboutText");
          final int _cursorIndexOfMission = D3.a_2.d(_cursor, "mission");
          final int _cursorIndexOfFounded = D3.a_2.d(_cursor, "founded");
          final int _cursorIndexOfHours = D3.a_2.d(_cursor, "hours");
          final int _cursorIndexOfSpecialHours = D3.a_2.d(_cursor, "specialHours");
          final int _cursorIndexOfHoursComment = D3.a_2.d(_cursor, "hoursComment");
          final int _cursorIndexOfPhone = D3.a_2.d(_cursor, "phone");
          final int _cursorIndexOfWebsite = D3.a_2.d(_cursor, "website");
          final int _cursorIndexOfIsWebshop = D3.a_2.d(_cursor, "isWebshop");
          final int _cursorIndexOfEmail = D3.a_2.d(_cursor, "email");
          final int _cursorIndexOfRemark = D3.a_2.d(_cursor, "remark");
          final int _cursorIndexOfSocialMedia = D3.a_2.d(_cursor, "socialMedia");
          final int _cursorIndexOfStreet = D3.a_2.d(_cursor, "street");
          final int _cursorIndexOfNumber = D3.a_2.d(_cursor, "number");
          final int _cursorIndexOfUnit = D3.a_2.d(_cursor, "unit");
          final int _cursorIndexOfZipcode = D3.a_2.d(_cursor, "zipcode");
          final int _cursorIndexOfCity = D3.a_2.d(_cursor, "city");
          final int _cursorIndexOfState = D3.a_2.d(_cursor, "state");
          final int _cursorIndexOfCountryCode = D3.a_2.d(_cursor, "countryCode");
          final int _cursorIndexOfLatitude = D3.a_2.d(_cursor, "latitude");
          final int _cursorIndexOfLongitude = D3.a_2.d(_cursor, "longitude");
          final int _cursorIndexOfGeohash = D3.a_2.d(_cursor, "geohash");
          final MemberCompanyEntity _result;
          // An empty result yields null rather than an empty entity.
          if (_cursor.moveToFirst()) {
            final About _tmpAbout;
            // About is built only if at least one of its six columns is non-null. For example, a
            // row with only `mission` set gives an About with every other field null.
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
                _tmpAbout.setFounded(_cursor.getInt(_cursorIndexOfFounded));
              }
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfHours)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfHours);
              }
              _tmpAbout.setHours(__converters.j0(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSpecialHours)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfSpecialHours);
              }
              _tmpAbout.setSpecialHours(__converters.B1(_tmp_1));
              if (_cursor.isNull(_cursorIndexOfHoursComment)) {
                _tmpAbout.setHoursComment(null);
              } else {
                _tmpAbout.setHoursComment(_cursor.getString(_cursorIndexOfHoursComment));
              }
            }
            final Contact _tmpContact;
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
              // Any nonzero value reads as true, so a stored 2 becomes true. A NULL column stays
              // null instead of false.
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
              _tmpContact.setSocialMedia(__converters.z1(_tmp_4));
            }
            final Address _tmpAddress;
            // All ten address columns must be null for Address to be null, so a row holding only
            // latitude and longitude still produces an Address.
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
            _result.setPermissions(__converters.F1(_tmp_6));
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
            _result.setCreatedAt(__converters.N(_tmp_7));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfEntityType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfEntityType);
            }
            _result.setEntityType(__converters.A0(_tmp_8));
            final boolean _tmpIsIxretec;
            final int _tmp_9;
            // Read without a null check, unlike the other columns. Any nonzero value gives true.
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsIxretec);
            _tmpIsIxretec = _tmp_9 != 0;
            _result.setIsIxretec(_tmpIsIxretec);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLogoResource)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLogoResource);
            }
            _result.setLogoResource(__converters.Y(_tmp_10));
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLogoResourceSquare)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLogoResourceSquare);
            }
            _result.setLogoResourceSquare(__converters.Y(_tmp_11));
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAppUsers)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfAppUsers);
            }
            _result.setAppUsers(__converters.h(_tmp_12));
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfCovers)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfCovers);
            }
            _result.setCovers(__converters.a0(_tmp_13));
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
            _result.setCustomFields(__converters.L(_tmp_14));
            _result.setAbout(_tmpAbout);
            _result.setContact(_tmpContact);
            _result.setAddress(_tmpAddress);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Unlike getCompanyNameById, which calls i() right after its single read, here i() waits
      // until this Callable is finalized. That keeps _statement, with its bound id, in place for
      // every call().
      @Override
      protected void finalize() {
        _statement.i();
      }
    });
  }

  /**
   * Returns the first column of the first row whose id matches, as selected by the SQL below. The
   * result is null both when no row matches and when that column is null, and the caller cannot
   * tell the two apart.
   */
  @Override
  public String getCompanyNameById(String id) {
    final String _sql = "SELECT chainId FROM memberCompanies WHERE id = ?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.a1(_argIndex);
    } else {
      _statement.q0(_argIndex, id);
    }
    database.d();
    final Cursor _cursor = b_2.c(database, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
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
      // The cursor is closed before i() is called on the statement. Both sit in finally, so they
      // also run when reading throws.
      _cursor.close();
      _statement.i();
    }
  }

}
