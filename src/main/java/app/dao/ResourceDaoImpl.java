/*
 * Persists GenericResource records in the `resources` table of a Room database and serves them
 * back as single files, child lists and directory views. Writes pass through one insertion adapter
 * that binds fifteen entity fields to columns. A ModelJsonConverter turns the date, company,
 * account, targets and resource type into storable values, and two shared DELETE statements clear
 * the whole table or one parent's children. Reads return a Kotlin Flow or LiveData whose query
 * runs again whenever the `resources` table changes, and the same converter rebuilds objects from
 * the columns. Each write method wraps its work in a database transaction.
 */
package app.dao;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.ixretec.ixretec.api.model.Directory;
import com.ixretec.ixretec.api.model.GenericResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * Extends DirectoryDao, whose own replaceResources body is called from the override below; the
 * other overrides supply DirectoryDao's query and write methods with Room statements.
 */
public final class ResourceDaoImpl extends DirectoryDao {
  /**
   * One converter instance serves both directions: the insertion adapter calls its ...ToJson,
   * dateToMillis and resourceTypeName methods, and every read callback calls the matching parse
   * and millisToDate methods, so each pair must read back what the other writes.
   */
  private final ModelJsonConverter converters = new ModelJsonConverter();

  /**
   * Database that every statement, transaction and change observer in this class runs against; it
   * is set once by the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insertResources for every batch.
   */
  private final EntityInsertionAdapter<GenericResource> __insertionAdapterOfGenericResource;

  /**
   * Shared statements are acquired and released on each call, so one compiled DELETE serves
   * repeated calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentStatement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatement;

  public ResourceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a new row that clashes with an existing one on a unique or primary
    // key removes the old row instead of failing, so inserting a resource again overwrites it.
    this.__insertionAdapterOfGenericResource = new EntityInsertionAdapter<GenericResource>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind positions below: id is 1, parent is 6, targets is 8 and
        // resourceType is 15. A new column needs a new placeholder and a bind at the matching
        // index.
        return "INSERT OR REPLACE INTO `resources` (`id`,`name`,`createdAt`,`company`,`account`,`parent`,`childCount`,`targets`,`size`,`mimeType`,`url`,`resizedUrl`,`resizedUrlSmall`,`resizedUrlLarge`,`resourceType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final GenericResource entity) {
        // Each nullable field is checked first because bindString and bindLong take non-null
        // values; a null getter result is written as SQL NULL instead.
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
        // createdAt is stored as the Long from dateToMillis and read back through millisToDate; a
        // null from the converter is written as NULL.
        final Long _tmp = converters.dateToMillis(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // Company and account are kept as text from companyToJson and accountToJson, and parsed
        // back by parseCompany and parseAccount on every read.
        final String _tmp_1 = converters.companyToJson(entity.getCompany());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2 = converters.accountToJson(entity.getAccount());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        // parent is the plain string that getChildren and deleteChildrenOf match on, and a NULL
        // here is what getRootDirectory selects as a root.
        if (entity.getParent() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getParent());
        }
        // childCount and size are boxed Integers written with longValue(); the read callbacks take
        // them back with getInt.
        if (entity.getChildCount() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getChildCount().longValue());
        }
        // targets is written by quickListToJson and read back by parseQuickList. The two must stay
        // in step on format, or stored rows stop parsing.
        final String _tmp_3 = converters.quickListToJson(entity.getTargets());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        if (entity.getSize() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSize().longValue());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getMimeType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUrl());
        }
        if (entity.getResizedUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getResizedUrl());
        }
        if (entity.getResizedUrlSmall() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getResizedUrlSmall());
        }
        if (entity.getResizedUrlLarge() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getResizedUrlLarge());
        }
        // The resource type is saved as the string from resourceTypeName and turned back into a
        // value by parseResourceType.
        final String _tmp_4 = converters.resourceTypeName(entity.getResourceType());
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_4);
        }
      }
    };
    // Backs deleteChildrenOf. The comparison uses `=`, so under SQL rules a NULL bound for parent
    // matches no row; root rows are found elsewhere with IS NULL.
    this.__preparedStmtOfDeleteByParentStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM resources WHERE parent = ?";
        return _query;
      }
    };
    // Backs clearGroups; it removes every row and has no placeholders.
    this.__preparedStmtOfDeleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM resources";
        return _query;
      }
    };
  }

  /**
   * Lists no converter classes for the database to supply; this class builds its own converter in
   * the converters field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearGroups() {
    // Room's check that this blocking method is not called from inside a suspending transaction;
    // in that case it throws instead of running.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared DELETE, and release in the finally block returns it so the next
    // call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // setTransactionSuccessful() is reached only when executeUpdateDelete() returns without throwing. The finally block runs endTransaction() and then
      // returns the statement through release() on every path.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void replaceResources(final String parent, final List<? extends GenericResource> items) {
    // The superclass body, and any calls it makes on this DAO, run inside this transaction. With
    // nested SQLite transactions, an inner endTransaction without success marks the outer one as
    // failed, so all its steps commit together or not at all.
    __db.beginTransaction();
    try {
      // super.replaceResources runs between beginTransaction() and setTransactionSuccessful(). If it throws, setTransactionSuccessful() is skipped and endTransaction()
      // still runs.
      super.replaceResources(parent, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChildrenOf(final String parent) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentStatement.acquire();
    // The query has a single placeholder, so index 1 is the only one bound.
    int _argIndex = 1;
    if (parent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parent);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so a parent with no children is not an error; the
      // finally block ends the transaction and releases the statement even if this throws.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByParentStatement.release(_stmt);
    }
  }

  @Override
  public void insertResources(final List<? extends GenericResource> items) {
    // The whole list is passed to the adapter in one call between beginTransaction() and setTransactionSuccessful(). An exception
    // partway skips setTransactionSuccessful().
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs the INSERT OR REPLACE once per item in list order, so when two
      // items clash on a key the later one remains; an empty list writes nothing.
      __insertionAdapterOfGenericResource.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public kotlinx.coroutines.flow.Flow<List<GenericResource>> getChildren(final String parent) {
    // SELECT * returns every column, so the callback finds each one by name rather than by
    // position.
    final String _sql = "SELECT * FROM resources WHERE parent = ?";
    // This query object holds the bound argument and is reused by every run of the callable, so it
    // is released only in finalize below and not after a single call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parent);
    }
    // The false flag runs the query without a wrapping transaction. The table list makes the Flow
    // emit a fresh list whenever any write touches `resources`, not only rows under this parent.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"resources"}, new Callable<List<GenericResource>>() {
      @Override
      public List<GenericResource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws when a column is absent from the result, so a table
          // without one of these fifteen columns fails on the first read.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCompany = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAccount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfParent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
          final int _cursorIndexOfChildCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
          final int _cursorIndexOfTargets = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "targets");
          final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfMimeType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfResizedUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resizedUrl");
          final int _cursorIndexOfResizedUrlSmall = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resizedUrlSmall");
          final int _cursorIndexOfResizedUrlLarge = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resizedUrlLarge");
          final int _cursorIndexOfResourceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
          // Capacity is set to the row count. With no matching rows the loop is skipped and an
          // empty list, never null, is emitted.
          final List<GenericResource> _result = new ArrayList<GenericResource>(_cursor.getCount());
          // Each row becomes a fresh GenericResource filled through setters one column at a time,
          // and NULL columns are set as null.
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
            // The Long may be null here; millisToDate receives it as it is.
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
          // Closing in finally frees the cursor on every run, including when a converter throws
          // partway through the rows.
          _cursor.close();
        }
      }

      // Runs when the garbage collector reclaims the callable. It returns the query object, which
      // is shared by every run, to Room's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public androidx.lifecycle.LiveData<Directory> getDirectory(final String id) {
    // Only nine columns are selected, so the Directory gets no size, MIME type or URLs. The
    // numeric indexes below follow this select order, from 0 for id to 8 for resourceType.
    final String _sql = "SELECT `id`, `name`, `createdAt`, `company`, `account`, `parent`, `childCount`, `targets`, `resourceType` FROM (SELECT * FROM resources WHERE id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The LiveData runs the callable again, while observed, whenever `resources` changes; false
    // means the query runs without a wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"resources"}, false, new Callable<Directory>() {
      @Override
      public Directory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Directory _result;
          // Only the first row is read. An id with no row yields null, which the LiveData delivers
          // as its value.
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public kotlinx.coroutines.flow.Flow<GenericResource> getFile(final String id) {
    // Uses the same column mapping as getChildren, but for a single row looked up by id.
    final String _sql = "SELECT * FROM resources WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"resources"}, new Callable<GenericResource>() {
      @Override
      public GenericResource call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCompany = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAccount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfParent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
          final int _cursorIndexOfChildCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
          final int _cursorIndexOfTargets = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "targets");
          final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfMimeType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfResizedUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resizedUrl");
          final int _cursorIndexOfResizedUrlSmall = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resizedUrlSmall");
          final int _cursorIndexOfResizedUrlLarge = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resizedUrlLarge");
          final int _cursorIndexOfResourceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
          final GenericResource _result;
          // No matching row makes null the emitted value; if several rows shared the id, only the
          // first would be used.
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public androidx.lifecycle.LiveData<Directory> getRootDirectory() {
    // Root rows are those with a NULL parent, matched with IS NULL because `= NULL` never matches.
    // There is no ORDER BY, so when more than one root row exists, the one used is whichever
    // SQLite returns first.
    final String _sql = "SELECT `id`, `name`, `createdAt`, `company`, `account`, `parent`, `childCount`, `targets`, `resourceType` FROM (SELECT * FROM resources WHERE parent IS NULL)";
    // The argument count is zero because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"resources"}, false, new Callable<Directory>() {
      @Override
      public Directory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Directory _result;
          // An empty table, or one with no root row, yields null.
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
