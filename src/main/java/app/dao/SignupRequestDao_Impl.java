/*
 * Persists SignupRequest objects in the signup_requests table through Room, turning each object
 * into six columns and back. The constructor builds three entity adapters and one shared delete
 * statement once, and every write method then runs inside its own transaction that commits only if
 * the adapter or parent call returns without throwing. Reads look up cursor columns by name and
 * decode them with the one ModelJsonConverter instance. The list query is a LiveData that re-runs
 * when the table changes, the single-row lookup is a suspending call, and either read fails with
 * IllegalStateException if the date, status or either company column decodes to null.
 */
package app.dao;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.SignupRequest;
import com.ixretec.ixretec.api.model.SignupRequestStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SignupRequestDao_Impl extends SignupRequestDao {
  // Single converter shared by the insert and update binders and by both read paths, so a value
  // written through a to-column method is read back through the matching parse method.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  private final RoomDatabase __db;

  // Binds all six columns in declared order; used by insert, insertList, insertVarargs and
  // insertArray.
  private final EntityInsertionAdapter<SignupRequest> __insertionAdapterOfSignupRequest;

  // Deletes by id alone, so any other field on the passed object is ignored when choosing the row.
  private final EntityDeletionOrUpdateAdapter<SignupRequest> __deletionAdapterOfSignupRequest;

  // Rewrites all six columns of the row matched by the entity's current id.
  private final EntityDeletionOrUpdateAdapter<SignupRequest> __updateAdapterOfSignupRequest;

  // Compiled once and handed out by acquire, so deleteAll must release it back after every use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // All adapters take the same database, so their statements run on the connection and transaction
  // that the calling method opened.
  public SignupRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignupRequest = new EntityInsertionAdapter<SignupRequest>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint is removed and this one is
        // stored instead of the insert failing.
        return "INSERT OR REPLACE INTO `signup_requests` (`id`,`createdAt`,`status`,`toCompany`,`toCommunity`,`account`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SignupRequest entity) {
        // Placeholder numbers follow the column list, so id is 1 and account is 6; reordering the
        // SQL columns requires renumbering every bind below.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final Long _tmp;
        // The date is stored as a Long from dateToMillis, and a null result binds SQL NULL rather
        // than a number.
        _tmp = __converters.dateToMillis(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.signupRequestStatusString(entity.getStatus());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        // Both company fields go through the same companyToJson, so columns 4 and 5 share one text
        // format and are both read back with parseCompany.
        _tmp_2 = __converters.companyToJson(entity.getToCompany());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __converters.companyToJson(entity.getToCommunity());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __converters.accountToJson(entity.getAccount());
        if (_tmp_4 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfSignupRequest = new EntityDeletionOrUpdateAdapter<SignupRequest>(__db) {
      @Override
      public String createQuery() {
        // The id is the only placeholder, so binding at index 1 is all that is needed.
        return "DELETE FROM `signup_requests` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SignupRequest entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfSignupRequest = new EntityDeletionOrUpdateAdapter<SignupRequest>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which leaves setTransactionSuccessful
        // uncalled in update and rolls the change back. With seven placeholders, id "a1" is bound
        // both at 1 for SET and at 7 for WHERE.
        return "UPDATE OR ABORT `signup_requests` SET `id` = ?,`createdAt` = ?,`status` = ?,`toCompany` = ?,`toCommunity` = ?,`account` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SignupRequest entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final Long _tmp;
        _tmp = __converters.dateToMillis(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.signupRequestStatusString(entity.getStatus());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.companyToJson(entity.getToCompany());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __converters.companyToJson(entity.getToCommunity());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __converters.accountToJson(entity.getAccount());
        if (_tmp_4 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_4);
        }
        // the WHERE clause binds the id again
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause and therefore removes every row.
        final String _query = "DELETE FROM signup_requests";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room's check that this blocking call is not made inside a transaction started by a
    // suspending call.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction, so the shared instance is never handed out while it is still running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAll(List<? extends SignupRequest> details) {
    // Whatever the parent replaceAll does with the list runs in this one transaction, so an
    // exception partway through rolls back every step instead of leaving a half-replaced table.
    __db.beginTransaction();
    try {
      super.replaceAll(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(List<? extends SignupRequest> list) {
    // The same rules as in insert apply, but the whole list goes in under a single transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any element fails, the exception skips setTransactionSuccessful and none of the list is
      // kept.
      __insertionAdapterOfSignupRequest.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SignupRequest>> getSignupRequests() {
    // createdAt holds epoch milliseconds, so rows stored at 2000 and 1000 come back in that order,
    // newest first.
    final String _sql = "SELECT * FROM signup_requests ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches only signup_requests and re-runs the callable after each change to that
    // table. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"signup_requests"}, false, new Callable<List<SignupRequest>>() {
      @Override
      public List<SignupRequest> call() throws Exception {
        // Each run opens a new cursor on the same acquired statement, which is why the statement
        // is not released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfToCompany = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "toCompany");
          final int _cursorIndexOfToCommunity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "toCommunity");
          final int _cursorIndexOfAccount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          // The cursor's row count sizes the list up front.
          final List<SignupRequest> _result = new ArrayList<SignupRequest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SignupRequest _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            // A NULL column becomes a null Long before conversion, and a null Date then stops the
            // whole read.
            _tmpCreatedAt = __converters.millisToDate(_tmp);
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final SignupRequestStatus _tmpStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            }
            // A NULL status never reaches parseSignupRequestStatus, while a stored string that
            // parses to null fails the check below just as a NULL does.
            if (_tmp_1 == null) {
              _tmpStatus = null;
            } else {
              _tmpStatus = __converters.parseSignupRequestStatus(_tmp_1);
            }
            // One bad row throws out of call, so the observer receives no list for that run rather
            // than a list that skips the row.
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.SignupRequestStatus, but it was null.");
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfToCompany)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfToCompany);
            }
            final Company _tmpToCompany;
            // The possibly null string is passed straight to parseCompany, and only its result is
            // checked.
            _tmpToCompany = __converters.parseCompany(_tmp_2);
            if (_tmpToCompany == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfToCommunity)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfToCommunity);
            }
            final Company _tmpToCommunity;
            _tmpToCommunity = __converters.parseCompany(_tmp_3);
            if (_tmpToCommunity == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAccount);
            }
            final Account _tmpAccount;
            // Unlike the two companies, the account gets no null check and goes into the
            // constructor exactly as parseAccount returns it.
            _tmpAccount = __converters.parseAccount(_tmp_4);
            _item = new SignupRequest(_tmpId,_tmpCreatedAt,_tmpStatus,_tmpToCompany,_tmpToCommunity,_tmpAccount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // the query is kept for every re-run of the observed data and released with the callable
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getSignupRequest(final String id,
      kotlin.coroutines.Continuation<? super SignupRequest> $completion) {
    // A null id is bound as SQL NULL, and since "id = NULL" is never true in SQL, that lookup
    // finds nothing and returns null.
    final String _sql = "SELECT * FROM signup_requests WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal lets the query stop if the calling coroutine is cancelled while it is still
    // running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the callable off the caller's thread and suspends until the result is ready. The false
    // flag means no transaction is opened around the read.
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SignupRequest>() {
      @Override
      public SignupRequest call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfToCompany = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "toCompany");
          final int _cursorIndexOfToCommunity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "toCommunity");
          final int _cursorIndexOfAccount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final SignupRequest _result;
          // Only the first matching row is read, and any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            _tmpCreatedAt = __converters.millisToDate(_tmp);
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final SignupRequestStatus _tmpStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            }
            if (_tmp_1 == null) {
              _tmpStatus = null;
            } else {
              _tmpStatus = __converters.parseSignupRequestStatus(_tmp_1);
            }
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.SignupRequestStatus, but it was null.");
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfToCompany)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfToCompany);
            }
            final Company _tmpToCompany;
            _tmpToCompany = __converters.parseCompany(_tmp_2);
            if (_tmpToCompany == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfToCommunity)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfToCommunity);
            }
            final Company _tmpToCommunity;
            _tmpToCommunity = __converters.parseCompany(_tmp_3);
            if (_tmpToCommunity == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAccount);
            }
            final Account _tmpAccount;
            _tmpAccount = __converters.parseAccount(_tmp_4);
            _result = new SignupRequest(_tmpId,_tmpCreatedAt,_tmpStatus,_tmpToCompany,_tmpToCommunity,_tmpAccount);
          } else {
            // An empty result gives null instead of an exception. Null columns in a row that is
            // found still throw, as in the list query.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement serves a single run, so it is released together with the cursor. The
          // LiveData query instead keeps its statement for later re-runs.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public void delete(SignupRequest item) {
    // delete, insert, insertVarargs and update share one pattern: check the thread, open a
    // transaction, run the adapter, mark success, and end the transaction in finally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes at most one row per matching id. An item whose id matches no row changes nothing
      // and does not throw.
      __deletionAdapterOfSignupRequest.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list, so no converter classes are reported as required for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SignupRequest object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replaces any row that clashes on a uniqueness constraint, as set by the adapter's OR
      // REPLACE.
      __insertionAdapterOfSignupRequest.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertArray(final SignupRequest[] event, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    // The true flag tells Room this block writes inside a transaction. The callable still opens
    // its own transaction so the whole array commits or rolls back together.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns Unit only after success is marked, and endTransaction in finally then commits,
          // or rolls back if insert threw.
          __insertionAdapterOfSignupRequest.insert(event);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insertVarargs(final SignupRequest... event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element of the varargs array is inserted in the one transaction, and an empty array
      // commits with no change.
      __insertionAdapterOfSignupRequest.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SignupRequest event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A missing id matches no row and updates nothing without an error, while a constraint clash
      // throws because of OR ABORT.
      __updateAdapterOfSignupRequest.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
