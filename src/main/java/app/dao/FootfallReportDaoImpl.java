package app.dao;

import F3.k_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import com.ixretec.ixretec.api.model.FootfallReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import q3.n0_2;

import z3.j_2;
import z3.r_2;
import z3.u_2;
import z3.z_2;

/**
 * DAO for the footfall_reports table. The insert binds six parameters in the column order of its
 * SQL, so editing that column list means renumbering every bind call below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FootfallReportDaoImpl implements FootfallReportDao {
  private final r_2 __db;

  private final j_2<FootfallReport> __insertionAdapterOfFootfallReport;

  private final ModelJsonConverter __converters = new ModelJsonConverter();

  private final z_2 __preparedStmtOfDeleteForService;

  public FootfallReportDaoImpl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfFootfallReport = new j_2<FootfallReport>(__db) {
      @Override
      public String e() {
        // OR REPLACE means a report whose key conflicts with a stored row overwrites that row
        // instead of aborting the batch.
        return "INSERT OR REPLACE INTO `footfall_reports` (`id`,`title`,`description`,`createdAt`,`communityId`,`serviceId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void i(k_2 statement, FootfallReport value) {
        if (value.getId() == null) {
          statement.a1(1);
        } else {
          statement.q0(1, value.getId());
        }
        if (value.getTitle() == null) {
          statement.a1(2);
        } else {
          statement.q0(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          statement.a1(3);
        } else {
          statement.q0(3, value.getDescription());
        }
        // createdAt goes in as the Long from dateToMillis. Reads turn it back with millisToDate,
        // so the two converters must stay inverses or dates will not round-trip.
        final Long _tmp = __converters.dateToMillis(value.getCreatedAt());
        if (_tmp == null) {
          statement.a1(4);
        } else {
          statement.F0(4, _tmp);
        }
        if (value.getCommunityId() == null) {
          statement.a1(5);
        } else {
          statement.q0(5, value.getCommunityId());
        }
        if (value.getServiceId() == null) {
          statement.a1(6);
        } else {
          statement.q0(6, value.getServiceId());
        }
      }
    };
    this.__preparedStmtOfDeleteForService = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM footfall_reports WHERE serviceId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertReports(final List<FootfallReport> reports,
      final Ch.f_2<? super xh.F_2> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<xh.F_2>() {
      @Override
      public xh.F_2 call() throws Exception {
        // run the insert inside a transaction
        __db.e();
        try {
          // The success step below is reached only after the full list is written, so if one
          // report throws, none of the batch is committed.
          __insertionAdapterOfFootfallReport.j(reports);
          __db.F();
          return xh.F_2.a;
        } finally {
          __db.j();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteForService(final String serviceId, final Ch.f_2<? super xh.F_2> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<xh.F_2>() {
      @Override
      public xh.F_2 call() throws Exception {
        final k_2 _stmt = __preparedStmtOfDeleteForService.b();
        int _argIndex = 1;
        // Rows with a null serviceId are never deleted here, because in SQL `serviceId = ?` is not
        // true for NULL.
        if (serviceId == null) {
          _stmt.a1(_argIndex);
        } else {
          _stmt.q0(_argIndex, serviceId);
        }
        // run the delete inside a transaction, then hand the statement back
        __db.e();
        try {
          _stmt.A();
          __db.F();
          return xh.F_2.a;
        } finally {
          __db.j();
          __preparedStmtOfDeleteForService.h(_stmt);
        }
      }
    }, $completion);
  }

  // The query is bound once here, before any load, and covers one service's reports. Rows stored
  // with a NULL serviceId never match.
  @Override
  public n0_2<Integer, FootfallReport> getReports(final String serviceId) {
    final String _sql = "SELECT * FROM footfall_reports WHERE serviceId = ?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.a1(_argIndex);
    } else {
      _statement.q0(_argIndex, serviceId);
    }
    return new B3.b_2<FootfallReport>(_statement, __db, "footfall_reports") {
      @Override
      protected List<FootfallReport> o(Cursor cursor) {
        // Column indexes are looked up by name once per load, so the row loop does not depend on
        // the column order SELECT * returns.
        final int _cursorIndexOfId = D3.a_2.d(cursor, "id");
        final int _cursorIndexOfTitle = D3.a_2.d(cursor, "title");
        final int _cursorIndexOfDescription = D3.a_2.d(cursor, "description");
        final int _cursorIndexOfCreatedAt = D3.a_2.d(cursor, "createdAt");
        final int _cursorIndexOfCommunityId = D3.a_2.d(cursor, "communityId");
        final int _cursorIndexOfServiceId = D3.a_2.d(cursor, "serviceId");
        // Capacity is the cursor's row count, so the list never grows while filling. An empty
        // cursor gives an empty list.
        final List<FootfallReport> _result = new ArrayList<FootfallReport>(cursor.getCount());
        while (cursor.moveToNext()) {
          final FootfallReport _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final Long _tmpCreatedAt;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          // createdAt is required. If millisToDate yields null, the whole load fails with
          // IllegalStateException instead of skipping the row.
          final Date _tmpCreatedAt_1 = __converters.millisToDate(_tmpCreatedAt);
          if (_tmpCreatedAt_1 == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          }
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
          _item = new FootfallReport(_tmpId,_tmpTitle,_tmpDescription,_tmpCreatedAt_1,_tmpCommunityId,_tmpServiceId);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Looks up one report by id and yields null when no row matches. If several rows match, only the
  // first is read.
  @Override
  public Object getReport(final String id, final Ch.f_2<? super FootfallReport> $completion) {
    final String _sql = "SELECT * FROM footfall_reports WHERE id = ?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.a1(_argIndex);
    } else {
      _statement.q0(_argIndex, id);
    }
    // The signal lets the running query be cancelled together with the calling coroutine.
    final CancellationSignal _cancellationSignal = D3.b_2.a();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FootfallReport>() {
      @Override
      public FootfallReport call() throws Exception {
        final Cursor _cursor = D3.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = D3.a_2.d(_cursor, "id");
          final int _cursorIndexOfTitle = D3.a_2.d(_cursor, "title");
          final int _cursorIndexOfDescription = D3.a_2.d(_cursor, "description");
          final int _cursorIndexOfCreatedAt = D3.a_2.d(_cursor, "createdAt");
          final int _cursorIndexOfCommunityId = D3.a_2.d(_cursor, "communityId");
          final int _cursorIndexOfServiceId = D3.a_2.d(_cursor, "serviceId");
          final FootfallReport _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt_1 = __converters.millisToDate(_tmpCreatedAt);
            if (_tmpCreatedAt_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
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
            _result = new FootfallReport(_tmpId,_tmpTitle,_tmpDescription,_tmpCreatedAt_1,_tmpCommunityId,_tmpServiceId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs on every path, including a throw from the createdAt check, so the cursor never
          // outlives this call.
          _cursor.close();
          _statement.i();
        }
      }
    }, $completion);
  }

  // Empty, because the only converter used is the ModelJsonConverter field, which this class
  // builds directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
