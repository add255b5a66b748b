package app.dao;

import D3.b_2;

import F3.k_2;

import android.database.Cursor;

import com.ixretec.ixretec.api.model.Directory;
import com.ixretec.ixretec.api.model.GenericResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import z3.j_2;
import z3.r_2;
import z3.u_2;
import z3.z_2;

/**
 * Resources form a tree through the parent column, and rows with a NULL parent are the roots.
 * Directory reads take nine columns; the file-level fields size, mimeType, url and the resized
 * URLs are never read into a Directory.
 */
public final class ResourceDaoImpl extends DirectoryDao {
  private final Converters converters = new Converters();

  private final r_2 __db;

  private final j_2<GenericResource> __insertionAdapterOfGenericResource;

  private final z_2 __preparedStmtOfDeleteByParentStatement;

  private final z_2 __preparedStmtOfDeleteAllStatement;

  public ResourceDaoImpl(final r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfGenericResource = new j_2<GenericResource>(__db) {
      @Override
      public String e() {
        // INSERT OR REPLACE makes a row that conflicts with an existing one replace it. The 15
        // placeholders map in order to the 15 columns listed, so slot n always carries the nth
        // column. Adding a column means changing the list, the VALUES count and the bindings
        // together.
        return "INSERT OR REPLACE INTO `resources` (`id`,`name`,`createdAt`,`company`,`account`,`parent`,`childCount`,`targets`,`size`,`mimeType`,`url`,`resizedUrl`,`resizedUrlSmall`,`resizedUrlLarge`,`resourceType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(final k_2 statement, final GenericResource entity) {
        if (entity.getId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.a1(2);
        } else {
          statement.q0(2, entity.getName());
        }
        // createdAt is stored as an integer through dateToMillis and read back with getLong and
        // millisToDate. A null date goes to the null branch and comes back as whatever
        // millisToDate returns for null.
        final Long _tmp = converters.dateToMillis(entity.getCreatedAt());
        if (_tmp == null) {
          statement.a1(3);
        } else {
          statement.F0(3, _tmp);
        }
        // company and account are stored as text from companyToJson and accountToJson. The read
        // side must use parseCompany and parseAccount, which have to accept that same text.
        final String _tmp_1 = converters.companyToJson(entity.getCompany());
        if (_tmp_1 == null) {
          statement.a1(4);
        } else {
          statement.q0(4, _tmp_1);
        }
        final String _tmp_2 = converters.accountToJson(entity.getAccount());
        if (_tmp_2 == null) {
          statement.a1(5);
        } else {
          statement.q0(5, _tmp_2);
        }
        if (entity.getParent() == null) {
          statement.a1(6);
        } else {
          statement.q0(6, entity.getParent());
        }
        // childCount and size come from an Integer but are bound as long, and on read they come
        // back through getInt. The value was written from an Integer, so it always fits: 2048 goes
        // out as 2048L and returns as 2048.
        if (entity.getChildCount() == null) {
          statement.a1(7);
        } else {
          statement.F0(7, entity.getChildCount().longValue());
        }
        // targets is written by targetsToJson but read back by parseQuickList. The two must stay
        // in step on format, or stored rows stop parsing.
        final String _tmp_3 = converters.targetsToJson(entity.getTargets());
        if (_tmp_3 == null) {
          statement.a1(8);
        } else {
          statement.q0(8, _tmp_3);
        }
        if (entity.getSize() == null) {
          statement.a1(9);
        } else {
          statement.F0(9, entity.getSize().longValue());
        }
        if (entity.getMimeType() == null) {
          statement.a1(10);
        } else {
          statement.q0(10, entity.getMimeType());
        }
        if (entity.getUrl() == null) {
          statement.a1(11);
        } else {
          statement.q0(11, entity.getUrl());
        }
        if (entity.getResizedUrl() == null) {
          statement.a1(12);
        } else {
          statement.q0(12, entity.getResizedUrl());
        }
        if (entity.getResizedUrlSmall() == null) {
          statement.a1(13);
        } else {
          statement.q0(13, entity.getResizedUrlSmall());
        }
        if (entity.getResizedUrlLarge() == null) {
          statement.a1(14);
        } else {
          statement.q0(14, entity.getResizedUrlLarge());
        }
        // resourceType is stored as the string from resourceTypeName and turned back by
        // parseResourceType. Renaming a type makes existing rows read differently.
        final String _tmp_4 = converters.resourceTypeName(entity.getResourceType());
        if (_tmp_4 == null) {
          statement.a1(15);
        } else {
          statement.q0(15, _tmp_4);
        }
      }
    };
    this.__preparedStmtOfDeleteByParentStatement = new z_2(__db) {
      @Override
      public String e() {
        // `parent = ?` never matches rows whose parent is NULL, so root rows cannot be removed
        // through this statement.
        final String _query = "DELETE FROM resources WHERE parent = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStatement = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM resources";
        return _query;
      }
    };
  }

  /**
   * This is empty because the Converters used here is created by this class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearGroups() {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteAllStatement.b();
    __db.e();
    try {
      _stmt.A();
      // F() is reached only when A() returns without throwing. The finally block runs j() and then
      // returns the statement through h() on every path.
      __db.F();
    } finally {
      __db.j();
      __preparedStmtOfDeleteAllStatement.h(_stmt);
    }
  }

  @Override
  public void replaceResources(final String parent, final List<? extends GenericResource> items) {
    __db.e();
    try {
      // super.replaceResources runs between e() and F(). If it throws, F() is skipped and j()
      // still runs.
      super.replaceResources(parent, items);
      __db.F();
    } finally {
      __db.j();
    }
  }

  /**
   * Only direct children are removed, meaning rows whose parent equals the argument. Their own
   * children keep pointing at the deleted ids.
   */
  @Override
  public void deleteChildrenOf(final String parent) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteByParentStatement.b();
    int _argIndex = 1;
    if (parent == null) {
      _stmt.a1(_argIndex);
    } else {
      _stmt.q0(_argIndex, parent);
    }
    __db.e();
    try {
      _stmt.A();
      __db.F();
    } finally {
      __db.j();
      __preparedStmtOfDeleteByParentStatement.h(_stmt);
    }
  }

  @Override
  public void insertResources(final List<? extends GenericResource> items) {
    // The whole list is passed to the adapter in one call between e() and F(). An exception
    // partway skips F().
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfGenericResource.j(items);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public hj.g_2<List<GenericResource>> getChildren(final String parent) {
    // Only direct children match. A NULL parent never equals the bound value; roots are reached
    // through getRootDirectory.
    final String _sql = "SELECT * FROM resources WHERE parent = ?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    if (parent == null) {
      _statement.a1(_argIndex);
    } else {
      _statement.q0(_argIndex, parent);
    }
    return androidx.room.a_2.a(__db, false, new String[] {"resources"}, new Callable<List<GenericResource>>() {
      @Override
      public List<GenericResource> call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once and reused for every row, so the table's
          // column order does not matter here.
          final int _cursorIndexOfId = D3.a_2.d(_cursor, "id");
          final int _cursorIndexOfName = D3.a_2.d(_cursor, "name");
          final int _cursorIndexOfCreatedAt = D3.a_2.d(_cursor, "createdAt");
          final int _cursorIndexOfCompany = D3.a_2.d(_cursor, "company");
          final int _cursorIndexOfAccount = D3.a_2.d(_cursor, "account");
          final int _cursorIndexOfParent = D3.a_2.d(_cursor, "parent");
          final int _cursorIndexOfChildCount = D3.a_2.d(_cursor, "childCount");
          final int _cursorIndexOfTargets = D3.a_2.d(_cursor, "targets");
          final int _cursorIndexOfSize = D3.a_2.d(_cursor, "size");
          final int _cursorIndexOfMimeType = D3.a_2.d(_cursor, "mimeType");
          final int _cursorIndexOfUrl = D3.a_2.d(_cursor, "url");
          final int _cursorIndexOfResizedUrl = D3.a_2.d(_cursor, "resizedUrl");
          final int _cursorIndexOfResizedUrlSmall = D3.a_2.d(_cursor, "resizedUrlSmall");
          final int _cursorIndexOfResizedUrlLarge = D3.a_2.d(_cursor, "resizedUrlLarge");
          final int _cursorIndexOfResourceType = D3.a_2.d(_cursor, "resourceType");
          // The list is sized from the row count and is returned empty, never null, when nothing
          // matches.
          final List<GenericResource> _result = new ArrayList<GenericResource>(_cursor.getCount());
          // moveToNext starts before the first row, so the first iteration reads row one.
          while (_cursor.moveToNext()) {
            final GenericResource _item;
            _item = new GenericResource();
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
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(converters.millisToDate(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
            }
            _item.setCompany(converters.parseCompany(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAccount);
            }
            _item.setAccount(converters.parseAccount(_tmp_2));
            final String _tmpParent;
            if (_cursor.isNull(_cursorIndexOfParent)) {
              _tmpParent = null;
            } else {
              _tmpParent = _cursor.getString(_cursorIndexOfParent);
            }
            _item.setParent(_tmpParent);
            final Integer _tmpChildCount;
            if (_cursor.isNull(_cursorIndexOfChildCount)) {
              _tmpChildCount = null;
            } else {
              _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
            }
            _item.setChildCount(_tmpChildCount);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTargets)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTargets);
            }
            _item.setTargets(converters.parseQuickList(_tmp_3));
            final Integer _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            }
            _item.setSize(_tmpSize);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            _item.setMimeType(_tmpMimeType);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpResizedUrl;
            if (_cursor.isNull(_cursorIndexOfResizedUrl)) {
              _tmpResizedUrl = null;
            } else {
              _tmpResizedUrl = _cursor.getString(_cursorIndexOfResizedUrl);
            }
            _item.setResizedUrl(_tmpResizedUrl);
            final String _tmpResizedUrlSmall;
            if (_cursor.isNull(_cursorIndexOfResizedUrlSmall)) {
              _tmpResizedUrlSmall = null;
            } else {
              _tmpResizedUrlSmall = _cursor.getString(_cursorIndexOfResizedUrlSmall);
            }
            _item.setResizedUrlSmall(_tmpResizedUrlSmall);
            final String _tmpResizedUrlLarge;
            if (_cursor.isNull(_cursorIndexOfResizedUrlLarge)) {
              _tmpResizedUrlLarge = null;
            } else {
              _tmpResizedUrlLarge = _cursor.getString(_cursorIndexOfResizedUrlLarge);
            }
            _item.setResizedUrlLarge(_tmpResizedUrlLarge);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfResourceType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfResourceType);
            }
            _item.setResourceType(converters.parseResourceType(_tmp_4));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This runs only on garbage-collector finalization, not after each call(). Repeated calls
      // reuse _statement.
      @Override
      protected void finalize() {
        _statement.i();
      }
    });
  }

  @Override
  public androidx.lifecycle.J_2<Directory> getDirectory(final String id) {
    // The outer select fixes the nine columns and their order. The reads below depend on that
    // order by position.
    final String _sql = "SELECT `id`, `name`, `createdAt`, `company`, `account`, `parent`, `childCount`, `targets`, `resourceType` FROM (SELECT * FROM resources WHERE id = ?)";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.a1(_argIndex);
    } else {
      _statement.q0(_argIndex, id);
    }
    return __db.n().e(new String[] {"resources"}, false, new Callable<Directory>() {
      @Override
      public Directory call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final Directory _result;
          // Only the first row is used. With no match the result is null.
          if (_cursor.moveToFirst()) {
            _result = new Directory();
            final String _tmpId;
            // Positions 0 through 8 follow the select list exactly. Inserting or reordering a
            // column there shifts every later index.
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _result.setName(_tmpName);
            final Long _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(2);
            }
            _result.setCreatedAt(converters.millisToDate(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(3)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(3);
            }
            _result.setCompany(converters.parseCompany(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(4);
            }
            _result.setAccount(converters.parseAccount(_tmp_2));
            final String _tmpParent;
            if (_cursor.isNull(5)) {
              _tmpParent = null;
            } else {
              _tmpParent = _cursor.getString(5);
            }
            _result.setParent(_tmpParent);
            final Integer _tmpChildCount;
            if (_cursor.isNull(6)) {
              _tmpChildCount = null;
            } else {
              _tmpChildCount = _cursor.getInt(6);
            }
            _result.setChildCount(_tmpChildCount);
            final String _tmp_3;
            if (_cursor.isNull(7)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(7);
            }
            _result.setTargets(converters.parseQuickList(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(8)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(8);
            }
            _result.setResourceType(converters.parseResourceType(_tmp_4));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This runs only on garbage-collector finalization, so each call() reuses _statement.
      @Override
      protected void finalize() {
        _statement.i();
      }
    });
  }

  @Override
  public hj.g_2<GenericResource> getFile(final String id) {
    final String _sql = "SELECT * FROM resources WHERE id = ?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.a1(_argIndex);
    } else {
      _statement.q0(_argIndex, id);
    }
    return androidx.room.a_2.a(__db, false, new String[] {"resources"}, new Callable<GenericResource>() {
      @Override
      public GenericResource call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = D3.a_2.d(_cursor, "id");
          final int _cursorIndexOfName = D3.a_2.d(_cursor, "name");
          final int _cursorIndexOfCreatedAt = D3.a_2.d(_cursor, "createdAt");
          final int _cursorIndexOfCompany = D3.a_2.d(_cursor, "company");
          final int _cursorIndexOfAccount = D3.a_2.d(_cursor, "account");
          final int _cursorIndexOfParent = D3.a_2.d(_cursor, "parent");
          final int _cursorIndexOfChildCount = D3.a_2.d(_cursor, "childCount");
          final int _cursorIndexOfTargets = D3.a_2.d(_cursor, "targets");
          final int _cursorIndexOfSize = D3.a_2.d(_cursor, "size");
          final int _cursorIndexOfMimeType = D3.a_2.d(_cursor, "mimeType");
          final int _cursorIndexOfUrl = D3.a_2.d(_cursor, "url");
          final int _cursorIndexOfResizedUrl = D3.a_2.d(_cursor, "resizedUrl");
          final int _cursorIndexOfResizedUrlSmall = D3.a_2.d(_cursor, "resizedUrlSmall");
          final int _cursorIndexOfResizedUrlLarge = D3.a_2.d(_cursor, "resizedUrlLarge");
          final int _cursorIndexOfResourceType = D3.a_2.d(_cursor, "resourceType");
          final GenericResource _result;
          // Only the first row is used. With no matching id the result is null.
          if (_cursor.moveToFirst()) {
            _result = new GenericResource();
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
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _result.setCreatedAt(converters.millisToDate(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
            }
            _result.setCompany(converters.parseCompany(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAccount);
            }
            _result.setAccount(converters.parseAccount(_tmp_2));
            final String _tmpParent;
            if (_cursor.isNull(_cursorIndexOfParent)) {
              _tmpParent = null;
            } else {
              _tmpParent = _cursor.getString(_cursorIndexOfParent);
            }
            _result.setParent(_tmpParent);
            final Integer _tmpChildCount;
            if (_cursor.isNull(_cursorIndexOfChildCount)) {
              _tmpChildCount = null;
            } else {
              _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
            }
            _result.setChildCount(_tmpChildCount);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTargets)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTargets);
            }
            _result.setTargets(converters.parseQuickList(_tmp_3));
            final Integer _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            }
            _result.setSize(_tmpSize);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            _result.setMimeType(_tmpMimeType);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final String _tmpResizedUrl;
            if (_cursor.isNull(_cursorIndexOfResizedUrl)) {
              _tmpResizedUrl = null;
            } else {
              _tmpResizedUrl = _cursor.getString(_cursorIndexOfResizedUrl);
            }
            _result.setResizedUrl(_tmpResizedUrl);
            final String _tmpResizedUrlSmall;
            if (_cursor.isNull(_cursorIndexOfResizedUrlSmall)) {
              _tmpResizedUrlSmall = null;
            } else {
              _tmpResizedUrlSmall = _cursor.getString(_cursorIndexOfResizedUrlSmall);
            }
            _result.setResizedUrlSmall(_tmpResizedUrlSmall);
            final String _tmpResizedUrlLarge;
            if (_cursor.isNull(_cursorIndexOfResizedUrlLarge)) {
              _tmpResizedUrlLarge = null;
            } else {
              _tmpResizedUrlLarge = _cursor.getString(_cursorIndexOfResizedUrlLarge);
            }
            _result.setResizedUrlLarge(_tmpResizedUrlLarge);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfResourceType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfResourceType);
            }
            _result.setResourceType(converters.parseResourceType(_tmp_4));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This runs only on garbage-collector finalization, so each call() reuses _statement.
      @Override
      protected void finalize() {
        _statement.i();
      }
    });
  }

  @Override
  public androidx.lifecycle.J_2<Directory> getRootDirectory() {
    // IS NULL is required here because `parent = ?` never matches a NULL parent.
    final String _sql = "SELECT `id`, `name`, `createdAt`, `company`, `account`, `parent`, `childCount`, `targets`, `resourceType` FROM (SELECT * FROM resources WHERE parent IS NULL)";
    // The argument count is 0 because this query has no placeholder.
    final u_2 _statement = u_2.d(_sql, 0);
    return __db.n().e(new String[] {"resources"}, false, new Callable<Directory>() {
      @Override
      public Directory call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final Directory _result;
          // If several root rows exist, only the first row SQLite returns is used. Without ORDER
          // BY, which one comes first is not fixed.
          if (_cursor.moveToFirst()) {
            _result = new Directory();
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _result.setName(_tmpName);
            final Long _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(2);
            }
            _result.setCreatedAt(converters.millisToDate(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(3)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(3);
            }
            _result.setCompany(converters.parseCompany(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(4);
            }
            _result.setAccount(converters.parseAccount(_tmp_2));
            final String _tmpParent;
            if (_cursor.isNull(5)) {
              _tmpParent = null;
            } else {
              _tmpParent = _cursor.getString(5);
            }
            _result.setParent(_tmpParent);
            final Integer _tmpChildCount;
            if (_cursor.isNull(6)) {
              _tmpChildCount = null;
            } else {
              _tmpChildCount = _cursor.getInt(6);
            }
            _result.setChildCount(_tmpChildCount);
            final String _tmp_3;
            if (_cursor.isNull(7)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(7);
            }
            _result.setTargets(converters.parseQuickList(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(8)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(8);
            }
            _result.setResourceType(converters.parseResourceType(_tmp_4));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This runs only on garbage-collector finalization, so each call() reuses _statement.
      @Override
      protected void finalize() {
        _statement.i();
      }
    });
  }
}
