package app.dao;

import D3.b_2;

import F3.k_2;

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

import z3.z_2;

/**
 * Room-style DAO for the `quicklists` table. All three write adapters bind the same fifteen
 * columns in the same order. A column added to one SQL string must be added to every adapter and
 * to both read paths.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuickListDao2 extends QuickListDao {
  private final z3.r_2 __db;

  private final ModelJsonConverter __converters = new ModelJsonConverter();

  // Backs insertQuickLists. With OR REPLACE, a row whose key already exists is deleted and written
  // again with the new values.
  private final z3.j_2<QuickList> __insertAdapterOfQuickList;

  // With OR IGNORE, a row whose key already exists is kept and the new one is dropped without an
  // exception. insertQuickList therefore never overwrites stored data.
  private final z3.j_2<QuickList> __insertionAdapterOfQuickList;

  // With OR ABORT, a constraint failure rolls back only this statement. Earlier statements in the
  // same transaction are kept.
  private final z3.i_2<QuickList> __updateAdapterOfQuickList;

  private final z_2 __preparedStmtOfDeleteAllQuickLists;

  public QuickListDao2(z3.r_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfQuickList = new z3.j_2<QuickList>(__db) {
      @Override
      public String e() {
        // The binding indexes 1 to 15 below follow this column list exactly. Reordering the list
        // without reordering the binds writes values into the wrong columns with no error.
        return "INSERT OR REPLACE INTO `quicklists` (`id`,`communityId`,`name`,`description`,`isPrivate`,`count`,`accountCount`,`isFavorite`,`image`,`companies`,`accounts`,`counts_community`,`counts_company`,`counts_household`,`counts_serviceProvider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(k_2 statement, QuickList entity) {
        if (entity.getId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, entity.getId());
        }
        if (entity.getCommunityId() == null) {
          statement.a1(2);
        } else {
          statement.q0(2, entity.getCommunityId());
        }
        if (entity.getName() == null) {
          statement.a1(3);
        } else {
          statement.q0(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.a1(4);
        } else {
          statement.q0(4, entity.getDescription());
        }
        // Booleans are stored as 1 or 0. getQuickLists filters on `isFavorite = 1`, so no other
        // encoding can be used here.
        final int _tmp = entity.isPrivate() ? 1 : 0;
        statement.F0(5, _tmp);
        statement.F0(6, entity.getCount());
        statement.F0(7, entity.getAccountCount());
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.F0(8, _tmp_1);
        // Image, companies and accounts are stored as JSON text. A null result from the converter
        // is stored as SQL NULL, not as the text "null".
        final String _tmp_2 = __converters.fileToJson(entity.getImage());
        if (_tmp_2 == null) {
          statement.a1(9);
        } else {
          statement.q0(9, _tmp_2);
        }
        final String _tmp_3 = __converters.companiesToJson(entity.getCompanies());
        if (_tmp_3 == null) {
          statement.a1(10);
        } else {
          statement.q0(10, _tmp_3);
        }
        final String _tmp_4 = __converters.accountsForCompaniesToJson(entity.getAccounts());
        if (_tmp_4 == null) {
          statement.a1(11);
        } else {
          statement.q0(11, _tmp_4);
        }
        // Only counts_community is bound as a plain int. The other three counts can hold NULL on
        // their own.
        final EntityCounts _tmpEntityCounts = entity.getEntityCounts();
        if (_tmpEntityCounts != null) {
          statement.F0(12, _tmpEntityCounts.getCommunity());
          if (_tmpEntityCounts.getCompany() == null) {
            statement.a1(13);
          } else {
            statement.F0(13, _tmpEntityCounts.getCompany());
          }
          if (_tmpEntityCounts.getHousehold() == null) {
            statement.a1(14);
          } else {
            statement.F0(14, _tmpEntityCounts.getHousehold());
          }
          if (_tmpEntityCounts.getServiceProvider() == null) {
            statement.a1(15);
          } else {
            statement.F0(15, _tmpEntityCounts.getServiceProvider());
          }
        } else {
          // With no EntityCounts, all four count columns become NULL, including counts_community.
          statement.a1(12);
          statement.a1(13);
          statement.a1(14);
          statement.a1(15);
        }
      }
    };
    this.__insertionAdapterOfQuickList = new z3.j_2<QuickList>(__db) {
      @Override
      public String e() {
        return "INSERT OR IGNORE INTO `quicklists` (`id`,`communityId`,`name`,`description`,`isPrivate`,`count`,`accountCount`,`isFavorite`,`image`,`companies`,`accounts`,`counts_community`,`counts_company`,`counts_household`,`counts_serviceProvider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(k_2 statement, QuickList entity) {
        if (entity.getId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, entity.getId());
        }
        if (entity.getCommunityId() == null) {
          statement.a1(2);
        } else {
          statement.q0(2, entity.getCommunityId());
        }
        if (entity.getName() == null) {
          statement.a1(3);
        } else {
          statement.q0(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.a1(4);
        } else {
          statement.q0(4, entity.getDescription());
        }
        final int _tmp = entity.isPrivate() ? 1 : 0;
        statement.F0(5, _tmp);
        statement.F0(6, entity.getCount());
        statement.F0(7, entity.getAccountCount());
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.F0(8, _tmp_1);
        final String _tmp_2 = __converters.fileToJson(entity.getImage());
        if (_tmp_2 == null) {
          statement.a1(9);
        } else {
          statement.q0(9, _tmp_2);
        }
        final String _tmp_3 = __converters.companiesToJson(entity.getCompanies());
        if (_tmp_3 == null) {
          statement.a1(10);
        } else {
          statement.q0(10, _tmp_3);
        }
        final String _tmp_4 = __converters.accountsForCompaniesToJson(entity.getAccounts());
        if (_tmp_4 == null) {
          statement.a1(11);
        } else {
          statement.q0(11, _tmp_4);
        }
        final EntityCounts _tmpEntityCounts = entity.getEntityCounts();
        if (_tmpEntityCounts != null) {
          statement.F0(12, _tmpEntityCounts.getCommunity());
          if (_tmpEntityCounts.getCompany() == null) {
            statement.a1(13);
          } else {
            statement.F0(13, _tmpEntityCounts.getCompany());
          }
          if (_tmpEntityCounts.getHousehold() == null) {
            statement.a1(14);
          } else {
            statement.F0(14, _tmpEntityCounts.getHousehold());
          }
          if (_tmpEntityCounts.getServiceProvider() == null) {
            statement.a1(15);
          } else {
            statement.F0(15, _tmpEntityCounts.getServiceProvider());
          }
        } else {
          statement.a1(12);
          statement.a1(13);
          statement.a1(14);
          statement.a1(15);
        }
      }
    };
    this.__updateAdapterOfQuickList = new z3.i_2<QuickList>(__db) {
      @Override
      public String e() {
        // Sixteen placeholders: the fifteen SET values, then the id again for the WHERE. A null id
        // binds NULL there, `id = NULL` is never true in SQL, so nothing is updated.
        return "UPDATE OR ABORT `quicklists` SET `id` = ?,`communityId` = ?,`name` = ?,`description` = ?,`isPrivate` = ?,`count` = ?,`accountCount` = ?,`isFavorite` = ?,`image` = ?,`companies` = ?,`accounts` = ?,`counts_community` = ?,`counts_company` = ?,`counts_household` = ?,`counts_serviceProvider` = ? WHERE `id` = ?";
      }

      @Override
      public void i(k_2 statement, QuickList entity) {
        if (entity.getId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, entity.getId());
        }
        if (entity.getCommunityId() == null) {
          statement.a1(2);
        } else {
          statement.q0(2, entity.getCommunityId());
        }
        if (entity.getName() == null) {
          statement.a1(3);
        } else {
          statement.q0(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.a1(4);
        } else {
          statement.q0(4, entity.getDescription());
        }
        final int _tmp = entity.isPrivate() ? 1 : 0;
        statement.F0(5, _tmp);
        statement.F0(6, entity.getCount());
        statement.F0(7, entity.getAccountCount());
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.F0(8, _tmp_1);
        final String _tmp_2 = __converters.fileToJson(entity.getImage());
        if (_tmp_2 == null) {
          statement.a1(9);
        } else {
          statement.q0(9, _tmp_2);
        }
        final String _tmp_3 = __converters.companiesToJson(entity.getCompanies());
        if (_tmp_3 == null) {
          statement.a1(10);
        } else {
          statement.q0(10, _tmp_3);
        }
        final String _tmp_4 = __converters.accountsForCompaniesToJson(entity.getAccounts());
        if (_tmp_4 == null) {
          statement.a1(11);
        } else {
          statement.q0(11, _tmp_4);
        }
        final EntityCounts _tmpEntityCounts = entity.getEntityCounts();
        if (_tmpEntityCounts != null) {
          statement.F0(12, _tmpEntityCounts.getCommunity());
          if (_tmpEntityCounts.getCompany() == null) {
            statement.a1(13);
          } else {
            statement.F0(13, _tmpEntityCounts.getCompany());
          }
          if (_tmpEntityCounts.getHousehold() == null) {
            statement.a1(14);
          } else {
            statement.F0(14, _tmpEntityCounts.getHousehold());
          }
          if (_tmpEntityCounts.getServiceProvider() == null) {
            statement.a1(15);
          } else {
            statement.F0(15, _tmpEntityCounts.getServiceProvider());
          }
        } else {
          statement.a1(12);
          statement.a1(13);
          statement.a1(14);
          statement.a1(15);
        }
        // Index 16 is the WHERE placeholder, not a column. It must stay the last bind.
        if (entity.getId() == null) {
          statement.a1(16);
        } else {
          statement.q0(16, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllQuickLists = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM quicklists";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // This must call super. Calling this.replaceQuickLists would re-enter the override below and
  // recurse without end.
  private Object insertAllInternal(final List<QuickList> quickList,
      final Ch.f_2<? super xh.F_2> $completion) {
    return super.replaceQuickLists(quickList, $completion);
  }

  @Override
  public Object deleteAllQuickLists(final Ch.f_2<? super xh.F_2> $completion) {
    return androidx.room.a_2.c(__db, true, new Callable<xh.F_2>() {
      @Override
      public xh.F_2 call() throws Exception {
        // The statement is taken here and handed back in the finally block, even when the delete
        // throws.
        final k_2 _stmt = __preparedStmtOfDeleteAllQuickLists.b();
        __db.e();
        try {
          _stmt.A();
          // Reached only after the delete ran without throwing. The finally call after it runs on
          // both paths.
          __db.F();
          return xh.F_2.a;
        } finally {
          __db.j();
          // Runs after j() so the statement is returned only once the surrounding calls have
          // finished.
          __preparedStmtOfDeleteAllQuickLists.h(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceQuickLists(final List<QuickList> quickList,
      final Ch.f_2<? super xh.F_2> $completion) {
    // The inherited replaceQuickLists logic runs inside the wrapper passed to f_2.d. It is reached
    // through insertAllInternal.
    return androidx.room.f_2.d(__db, (__cont) -> insertAllInternal(quickList, __cont), $completion);
  }

  @Override
  public hj.g_2<List<QuickList>> getQuickLists(final String communityId) {
    // Returns favourites only. A null communityId binds NULL, `communityId = NULL` is never true,
    // so the result is an empty list.
    final String _sql = "SELECT * FROM quicklists WHERE communityId = ? AND isFavorite = 1";
    final z3.u_2 _statement = z3.u_2.d(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.a1(_argIndex);
    } else {
      _statement.q0(_argIndex, communityId);
    }
    return androidx.room.a_2.a(__db, false, new String[] {"quicklists"}, new Callable<List<QuickList>>() {
      @Override
      public List<QuickList> call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order of columns in `SELECT *` does not matter.
          final int _cursorIndexOfId = D3.a_2.d(_cursor, "id");
          final int _cursorIndexOfCommunityId = D3.a_2.d(_cursor, "communityId");
          final int _cursorIndexOfName = D3.a_2.d(_cursor, "name");
          final int _cursorIndexOfDescription = D3.a_2.d(_cursor, "description");
          final int _cursorIndexOfIsPrivate = D3.a_2.d(_cursor, "isPrivate");
          final int _cursorIndexOfCount = D3.a_2.d(_cursor, "count");
          final int _cursorIndexOfAccountCount = D3.a_2.d(_cursor, "accountCount");
          final int _cursorIndexOfIsFavorite = D3.a_2.d(_cursor, "isFavorite");
          final int _cursorIndexOfImage = D3.a_2.d(_cursor, "image");
          final int _cursorIndexOfCompanies = D3.a_2.d(_cursor, "companies");
          final int _cursorIndexOfAccounts = D3.a_2.d(_cursor, "accounts");
          final int _cursorIndexOfCountsCommunity = D3.a_2.d(_cursor, "counts_community");
          final int _cursorIndexOfCountsCompany = D3.a_2.d(_cursor, "counts_company");
          final int _cursorIndexOfCountsHousehold = D3.a_2.d(_cursor, "counts_household");
          final int _cursorIndexOfCountsServiceProvider = D3.a_2.d(_cursor, "counts_serviceProvider");
          // Sized from the row count so the list does not grow while rows are added.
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
            // Any non-zero stored value reads as true, not only 1.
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
            // The parse methods receive null when the column is NULL and must handle that.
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
            // No null check here, unlike the other three counts, because the EntityCounts
            // constructor takes this value as a primitive int.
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
            // An EntityCounts is always built, even when all four columns are NULL. A list saved
            // with null entity counts therefore reads back with a non-null EntityCounts whose
            // company, household and serviceProvider are null.
            _tmpEntityCounts = new EntityCounts(_tmpCommunity,_tmpCompany,_tmpHousehold,_tmpServiceProvider);
            _item = new QuickList(_tmpId,_tmpCommunityId,_tmpName,_tmpDescription,_tmpIsPrivate,_tmpCount,_tmpAccountCount,_tmpEntityCounts,_tmpIsFavorite,_tmpImage_1,_tmpCompanies_1,_tmpAccounts_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is not released inside call(). Every run of call() can then reuse the same
      // bound statement, and the release waits until this callable is collected.
      @Override
      protected void finalize() {
        _statement.i();
      }
    });
  }

  @Override
  public androidx.lifecycle.J_2<QuickList> getQuickList(final String quickListId) {
    // Matches either the plain id or its 'qclusters_'-prefixed form.
    final String _sql = "SELECT * FROM quicklists WHERE id = ? OR id = ('qclusters_' || ?)";
    // Both placeholders take the same id. Given "abc", rows with id "abc" or "qclusters_abc"
    // match.
    final z3.u_2 _statement = z3.u_2.d(_sql, 2);
    int _argIndex = 1;
    if (quickListId == null) {
      _statement.a1(_argIndex);
    } else {
      _statement.q0(_argIndex, quickListId);
    }
    // A null id binds NULL to both placeholders. `'qclusters_' || NULL` is NULL, so no row matches
    // and the result is null.
    _argIndex = 2;
    if (quickListId == null) {
      _statement.a1(_argIndex);
    } else {
      _statement.q0(_argIndex, quickListId);
    }
    return __db.n().e(new String[]{"quicklists"}, false, new Callable<QuickList>() {
      @Override
      public QuickList call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = D3.a_2.d(_cursor, "id");
          final int _cursorIndexOfCommunityId = D3.a_2.d(_cursor, "communityId");
          final int _cursorIndexOfName = D3.a_2.d(_cursor, "name");
          final int _cursorIndexOfDescription = D3.a_2.d(_cursor, "description");
          final int _cursorIndexOfIsPrivate = D3.a_2.d(_cursor, "isPrivate");
          final int _cursorIndexOfCount = D3.a_2.d(_cursor, "count");
          final int _cursorIndexOfAccountCount = D3.a_2.d(_cursor, "accountCount");
          final int _cursorIndexOfIsFavorite = D3.a_2.d(_cursor, "isFavorite");
          final int _cursorIndexOfImage = D3.a_2.d(_cursor, "image");
          final int _cursorIndexOfCompanies = D3.a_2.d(_cursor, "companies");
          final int _cursorIndexOfAccounts = D3.a_2.d(_cursor, "accounts");
          final int _cursorIndexOfCountsCommunity = D3.a_2.d(_cursor, "counts_community");
          final int _cursorIndexOfCountsCompany = D3.a_2.d(_cursor, "counts_company");
          final int _cursorIndexOfCountsHousehold = D3.a_2.d(_cursor, "counts_household");
          final int _cursorIndexOfCountsServiceProvider = D3.a_2.d(_cursor, "counts_serviceProvider");
          final QuickList _result;
          // Only the first row is read. With no ORDER BY, which of two matching rows comes first
          // is unspecified.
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
            // No match gives null, not an exception, so observers must handle a null value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.i();
      }
    });
  }

  @Override
  protected void deleteQuickList(final QuickList quickList) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfQuickList.k(quickList);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public Object insertQuickLists(final List<QuickList> quickLists,
      final Ch.f_2<? super xh.F_2> $completion) {
    // The same wrapper and true flag as deleteAllQuickLists, so both writes run under the same
    // settings.
    return androidx.room.a_2.c(__db, true, new Callable<xh.F_2>() {
      @Override
      public xh.F_2 call() throws Exception {
        __db.e();
        try {
          // The whole list goes through the OR REPLACE adapter. For each id in the list, the
          // stored row is overwritten.
          __insertAdapterOfQuickList.j(quickLists);
          // Only reached when every row was written. If any insert throws, F() is skipped and j()
          // still runs.
          __db.F();
          return xh.F_2.a;
        } finally {
          __db.j();
        }
      }
    }, $completion);
  }

  @Override
  protected void insertQuickList(final QuickList quickList) {
    __db.d();
    __db.e();
    try {
      // OR IGNORE: if a row with this key exists, it is left unchanged.
      __insertionAdapterOfQuickList.k(quickList);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public void saveQuickList(final QuickList quickList) {
    // super.saveQuickList runs between e() and F(). F() is reached only when super returns
    // normally, and j() runs on both paths.
    __db.e();
    try {
      super.saveQuickList(quickList);
      __db.F();
    } finally {
      __db.j();
    }
  }
}
