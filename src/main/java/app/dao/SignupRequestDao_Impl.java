package app.dao;

import D3.b_2;

import F3.k_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.J_2;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.SignupRequest;
import com.ixretec.ixretec.api.model.SignupRequestStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import z3.i_2;
import z3.j_2;
import z3.r_2;
import z3.u_2;
import z3.z_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SignupRequestDao_Impl extends SignupRequestDao {
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  private final r_2 __db;

  private final j_2<SignupRequest> __insertionAdapterOfSignupRequest;

  private final i_2<SignupRequest> __deletionAdapterOfSignupRequest;

  private final i_2<SignupRequest> __updateAdapterOfSignupRequest;

  private final z_2 __preparedStmtOfDeleteAll;

  public SignupRequestDao_Impl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignupRequest = new j_2<SignupRequest>(__db) {
      @Override
      public String e() {
        // OR REPLACE deletes any row that collides on a unique constraint and writes this one in
        // its place. The six placeholders are bound by position, so the column list and the bind
        // indices in i must stay in the same order.
        return "INSERT OR REPLACE INTO `signup_requests` (`id`,`createdAt`,`status`,`toCompany`,`toCommunity`,`account`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void i(k_2 statement, SignupRequest entity) {
        if (entity.getId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, entity.getId());
        }
        final Long _tmp;
        _tmp = __converters.dateToMillis(entity.getCreatedAt());
        if (_tmp == null) {
          statement.a1(2);
        } else {
          statement.F0(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.signupRequestStatusString(entity.getStatus());
        if (_tmp_1 == null) {
          statement.a1(3);
        } else {
          statement.q0(3, _tmp_1);
        }
        final String _tmp_2;
        // toCompany and toCommunity are both stored through companyToJson and read back with
        // parseCompany, so the two columns share one JSON shape.
        _tmp_2 = __converters.companyToJson(entity.getToCompany());
        if (_tmp_2 == null) {
          statement.a1(4);
        } else {
          statement.q0(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __converters.companyToJson(entity.getToCommunity());
        if (_tmp_3 == null) {
          statement.a1(5);
        } else {
          statement.q0(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __converters.accountToJson(entity.getAccount());
        if (_tmp_4 == null) {
          statement.a1(6);
        } else {
          statement.q0(6, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfSignupRequest = new i_2<SignupRequest>(__db) {
      @Override
      public String e() {
        return "DELETE FROM `signup_requests` WHERE `id` = ?";
      }

      @Override
      public void i(k_2 statement, SignupRequest entity) {
        // With a null id the WHERE clause matches no row, so deleting an entity whose id is null
        // removes nothing.
        if (entity.getId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfSignupRequest = new i_2<SignupRequest>(__db) {
      @Override
      public String e() {
        // The id is set from the same value the WHERE clause tests, so the key never changes. OR
        // ABORT makes a constraint failure undo this statement's changes instead of replacing
        // another row.
        return "UPDATE OR ABORT `signup_requests` SET `id` = ?,`createdAt` = ?,`status` = ?,`toCompany` = ?,`toCommunity` = ?,`account` = ? WHERE `id` = ?";
      }

      @Override
      public void i(k_2 statement, SignupRequest entity) {
        // Positions 1 to 6 follow the SET list in order. If the id is null, the WHERE test at
        // position 7 matches no row and nothing is updated.
        if (entity.getId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, entity.getId());
        }
        final Long _tmp;
        _tmp = __converters.dateToMillis(entity.getCreatedAt());
        if (_tmp == null) {
          statement.a1(2);
        } else {
          statement.F0(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.signupRequestStatusString(entity.getStatus());
        if (_tmp_1 == null) {
          statement.a1(3);
        } else {
          statement.q0(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.companyToJson(entity.getToCompany());
        if (_tmp_2 == null) {
          statement.a1(4);
        } else {
          statement.q0(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __converters.companyToJson(entity.getToCommunity());
        if (_tmp_3 == null) {
          statement.a1(5);
        } else {
          statement.q0(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __converters.accountToJson(entity.getAccount());
        if (_tmp_4 == null) {
          statement.a1(6);
        } else {
          statement.q0(6, _tmp_4);
        }
        // the WHERE clause binds the id again
        if (entity.getId() == null) {
          statement.a1(7);
        } else {
          statement.q0(7, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new z_2(__db) {
      @Override
      public String e() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM signup_requests";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteAll.b();
    __db.e();
    try {
      _stmt.A();
      __db.F();
    } finally {
      __db.j();
      // This sits in finally so it runs even when executing the statement throws.
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  @Override
  public void replaceAll(List<? extends SignupRequest> details) {
    __db.e();
    // The superclass call runs between e and j. F is reached only if the call returns normally,
    // while j runs even when it throws.
    try {
      super.replaceAll(details);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public void insertList(List<? extends SignupRequest> list) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfSignupRequest.j(list);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public J_2<List<SignupRequest>> getSignupRequests() {
    // Newest first. Rows with equal createdAt come back in no defined order.
    final String _sql = "SELECT * FROM signup_requests ORDER BY createdAt DESC";
    final u_2 _statement = u_2.d(_sql, 0);
    return __db.n().e(new String[]{"signup_requests"}, false, new Callable<List<SignupRequest>>() {
      @Override
      public List<SignupRequest> call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = D3.a_2.d(_cursor, "id");
          final int _cursorIndexOfCreatedAt = D3.a_2.d(_cursor, "createdAt");
          final int _cursorIndexOfStatus = D3.a_2.d(_cursor, "status");
          final int _cursorIndexOfToCompany = D3.a_2.d(_cursor, "toCompany");
          final int _cursorIndexOfToCommunity = D3.a_2.d(_cursor, "toCommunity");
          final int _cursorIndexOfAccount = D3.a_2.d(_cursor, "account");
          // Sized to the row count, so the list does not grow while it is filled.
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
            _tmpCreatedAt = __converters.millisToDate(_tmp);
            // A row whose createdAt converts to null aborts the whole read with this exception. No
            // partial list is returned, and the finally block still closes the cursor.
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
              // The status converter is called only with a non-null string. If it returns null for
              // text it does not recognise, the check below throws.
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
            // Apart from id, account is the only column allowed to come back null. It is not
            // checked before the entity is built.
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
        _statement.i();
      }
    });
  }

  @Override
  public Object getSignupRequest(final String id,
      Ch.f_2<? super SignupRequest> $completion) {
    final String _sql = "SELECT * FROM signup_requests WHERE id = ?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    // A null id is bound too, but in SQL "id = NULL" is never true, so a null id always yields a
    // null result and never matches a row.
    if (id == null) {
      _statement.a1(_argIndex);
    } else {
      _statement.q0(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = b_2.a();
    return androidx.room.a_2.b(__db, false, _cancellationSignal, new Callable<SignupRequest>() {
      @Override
      public SignupRequest call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = D3.a_2.d(_cursor, "id");
          final int _cursorIndexOfCreatedAt = D3.a_2.d(_cursor, "createdAt");
          final int _cursorIndexOfStatus = D3.a_2.d(_cursor, "status");
          final int _cursorIndexOfToCompany = D3.a_2.d(_cursor, "toCompany");
          final int _cursorIndexOfToCommunity = D3.a_2.d(_cursor, "toCommunity");
          final int _cursorIndexOfAccount = D3.a_2.d(_cursor, "account");
          final SignupRequest _result;
          // Only the first matching row is read. When there is no row, the result is null.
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
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement serves a single read, so it is released here along with the cursor. The
          // observed query, by contrast, is released only in finalize.
          _statement.i();
        }
      }
    }, $completion);
  }

  @Override
  public void delete(SignupRequest item) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfSignupRequest.j(item);
      __db.F();
    } finally {
      __db.j();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
