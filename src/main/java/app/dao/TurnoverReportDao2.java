/*
 * Stores TurnoverReport rows in the turnover_reports SQLite table through Room, and reads them
 * back either as full reports or as the lighter OpenTurnoverReport. On write, each report is
 * flattened into 32 columns: nested objects and lists become single string columns through the
 * shared ModelJsonConverter, and the scheme and period are spread over scheme_* and period_*
 * columns that the read paths rebuild. Updates and deletes find a row by the triple scheme_id,
 * period_id and converted company, while getReport finds a filled report by its id. Read methods
 * return LiveData or a paging factory that re-run their SQL whenever turnover_reports changes, and
 * they throw IllegalStateException on any row whose required column decodes to null. Every write
 * runs inside a database transaction, and the inherited multi-step methods are wrapped in one
 * outer transaction here.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.MoneyAnswer;
import com.ixretec.ixretec.api.model.OpenTurnoverReport;
import com.ixretec.ixretec.api.model.Revision;
import com.ixretec.ixretec.api.model.SurveyAnswer;
import com.ixretec.ixretec.api.model.SurveyQuestion;
import com.ixretec.ixretec.api.model.TurnoverDeltas;
import com.ixretec.ixretec.api.model.TurnoverField;
import com.ixretec.ixretec.api.model.TurnoverPeriod;
import com.ixretec.ixretec.api.model.TurnoverReport;
import com.ixretec.ixretec.api.model.TurnoverScheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * Implements the queries of TurnoverReportDao with fixed SQL and wraps the inherited multi-step
 * methods in transactions. All fields are final and set in the constructor, so the adapters,
 * shared statements and converter live exactly as long as this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TurnoverReportDao2 extends TurnoverReportDao {
  // Database that supplies transactions, compiled statements and the invalidation tracker; every
  // method here runs against it.
  private final RoomDatabase __db;

  // INSERT OR IGNORE statement compiled once and reused; a report that violates a constraint such
  // as a duplicate key is skipped and leaves the stored row untouched.
  private final EntityInsertionAdapter<TurnoverReport> __insertAdapterOfTurnoverReport;

  // Deletes the row matched by scheme_id, period_id and company, the same three columns the update
  // adapter uses as its key.
  private final EntityDeletionOrUpdateAdapter<TurnoverReport> __deleteAdapterOfTurnoverReport;

  // Rewrites all 32 columns of the row matched by that triple; with UPDATE OR ABORT a constraint
  // violation throws and undoes only the current statement.
  private final EntityDeletionOrUpdateAdapter<TurnoverReport> __updateAdapterOfTurnoverReport;

  // Reused DELETE for finished reports, run by clearAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFilled;

  // Reused DELETE for open reports, run by clearDrafts.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOpen;

  // One converter instance shared by every adapter and every query callable. Each column must be
  // read back with the parse method that pairs with its write method, for example dateToMillis
  // with millisToDate and companyToJson with parseCompany.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  // Builds three entity adapters and two shared statements against the same database. The SQL of
  // each one is compiled only when that statement is first acquired, not here.
  public TurnoverReportDao2(final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: bind copies one report into the 32 placeholders of the statement that
    // createQuery returns.
    this.__insertAdapterOfTurnoverReport = new EntityInsertionAdapter<TurnoverReport>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indices below: 1 to 15 hold the report's own fields, 16
        // to 24 the scheme_* columns and 25 to 32 the period_* columns. Adding a column means
        // adding a placeholder and shifting every later index, both here and in the update
        // adapter.
        return "INSERT OR IGNORE INTO `turnover_reports` (`deadline`,`company`,`status`,`id`,`account`,`filledInByCompany`,`filledInByAccount`,`createdAt`,`lastEdit`,`turnoverFieldAnswers`,`turnoverQuestionAnswers`,`turnoverDeltas`,`revisions`,`permissions`,`companyId`,`scheme_id`,`scheme_communityId`,`scheme_currency`,`scheme_interval`,`scheme_name`,`scheme_policy`,`scheme_status`,`scheme_turnoverFields`,`scheme_turnoverQuestions`,`period_id`,`period_startDate`,`period_endDate`,`period_nameLong`,`period_nameMedium`,`period_nameShort`,`period_chartNameShort`,`period_chartNameLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Runs once per report before each execution of the reused statement, and binds a value or
      // NULL to every one of the 32 slots on every call.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final TurnoverReport value) {
        // Dates are stored as the Long that dateToMillis returns, or as NULL. The read paths
        // require a non-null deadline, so a report saved without one makes later queries over its
        // row throw.
        final Long _tmp = __converters.dateToMillis(value.getDeadline());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        // The company is stored as one converted string. The same string is also the third part of
        // the update and delete key, so two reports for one company match only if both convert to
        // identical text.
        final String _tmp_1 = __converters.companyToJson(value.getCompany());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // Status is stored as the converter's string. clearAll, clearDrafts and the queries
        // compare this column with the literals 'open', 'filled_in' and 'missed_deadline', so only
        // those exact strings are ever selected or deleted.
        final String _tmp_2 = __converters.turnoverReportStatusToString(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        // The report id is bound unconverted; getReport finds rows by this column.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        final String _tmp_3 = __converters.accountToJson(value.getAccount());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        // filledInByCompany uses the same conversion as company but is not part of any key, and
        // reads accept null for it.
        final String _tmp_4 = __converters.companyToJson(value.getFilledInByCompany());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        final String _tmp_5 = __converters.accountToJson(value.getFilledInByAccount());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_5);
        }
        // createdAt and lastEdit may be null. They are stored as NULL and read back without a null
        // check.
        final Long _tmp_6 = __converters.dateToMillis(value.getCreatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_6);
        }
        final Long _tmp_7 = __converters.dateToMillis(value.getLastEdit());
        if (_tmp_7 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_7);
        }
        // Answers, deltas, revisions and permissions each become a single string column, so a list
        // is always written and read back whole; one element cannot be updated by itself.
        final String _tmp_8 = __converters.moneyAnswersToJson(value.getTurnoverFieldAnswers());
        if (_tmp_8 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_8);
        }
        final String _tmp_9 = __converters.surveyAnswersToJson(value.getTurnoverQuestionAnswers());
        if (_tmp_9 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_9);
        }
        final String _tmp_10 = __converters.turnoverDeltasToJson(value.getTurnoverDeltas());
        if (_tmp_10 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_10);
        }
        final String _tmp_11 = __converters.revisionsToJson(value.getRevisions());
        if (_tmp_11 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_11);
        }
        // The queries test this stored permissions text with LIKE, so a permission name is found
        // anywhere inside the string, not only as a whole list element.
        final String _tmp_12 = __converters.stringListToJson(value.getPermissions());
        if (_tmp_12 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_12);
        }
        // companyId is bound separately from the company string, and the list queries filter on
        // this column, not on company.
        if (value.getCompanyId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompanyId());
        }
        // The scheme is flattened into columns 16 to 24, and each of its values is null-checked on
        // its own.
        final TurnoverScheme _tmpscheme = value.getScheme();
        if (_tmpscheme != null) {
          // The scheme id fills slot 16 here, but slot 1 in the delete key and slot 33 in the
          // update key.
          if (_tmpscheme.getId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpscheme.getId());
          }
          // scheme_communityId is the column that getReports, getReportFactory and getOpenReports
          // filter on.
          if (_tmpscheme.getCommunityId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpscheme.getCommunityId());
          }
          // Currency and interval go through the converter. On read, a NULL in either column makes
          // the query throw.
          final String _tmp_13 = __converters.currencyCode(_tmpscheme.getCurrency());
          if (_tmp_13 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_13);
          }
          final String _tmp_14 = __converters.turnoverIntervalString(_tmpscheme.getInterval());
          if (_tmp_14 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_14);
          }
          if (_tmpscheme.getName() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpscheme.getName());
          }
          if (_tmpscheme.getPolicy() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpscheme.getPolicy());
          }
          // Scheme status is stored in its own scheme_status column, apart from the report's
          // status in slot 3.
          final String _tmp_15 = __converters.turnoverSchemeStatusString(_tmpscheme.getStatus());
          if (_tmp_15 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_15);
          }
          final String _tmp_16 = __converters.surveyQuestionsToJson(_tmpscheme.getTurnoverFields());
          if (_tmp_16 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_16);
          }
          final String _tmp_17 = __converters.surveyQuestionsToJson(_tmpscheme.getTurnoverQuestions());
          if (_tmp_17 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_17);
          }
        } else {
          // With no scheme, all nine scheme_* slots are set to NULL, so no slot keeps a value
          // bound for an earlier report. The read paths reject NULL currency, interval and scheme
          // status, so such a row cannot be loaded back.
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // The period is flattened into columns 25 to 32 in the same way as the scheme.
        final TurnoverPeriod _tmpperiod = value.getPeriod();
        if (_tmpperiod != null) {
          // period_id is the second key column, and getOpenReport matches on it.
          if (_tmpperiod.getId() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpperiod.getId());
          }
          // Start and end are stored as Longs. getReports and the paging query sort on
          // period_endDate, so this value sets the order of the finished-report lists.
          final Long _tmp_18 = __converters.dateToMillis(_tmpperiod.getStartDate());
          if (_tmp_18 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmp_18);
          }
          final Long _tmp_19 = __converters.dateToMillis(_tmpperiod.getEndDate());
          if (_tmp_19 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmp_19);
          }
          // The three period names and the two chart names are optional and are stored as NULL
          // when missing.
          if (_tmpperiod.getNameLong() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpperiod.getNameLong());
          }
          if (_tmpperiod.getNameMedium() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpperiod.getNameMedium());
          }
          if (_tmpperiod.getNameShort() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpperiod.getNameShort());
          }
          if (_tmpperiod.getChartNameShort() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpperiod.getChartNameShort());
          }
          if (_tmpperiod.getChartNameLong() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpperiod.getChartNameLong());
          }
        } else {
          // With no period, all eight period_* slots become NULL. Such a row never matches
          // period_id = ?, and the read paths throw on its missing start and end dates.
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
      }
    };
    // Delete adapter: bind fills only the three key placeholders from the report; no other field
    // affects which row goes.
    this.__deleteAdapterOfTurnoverReport = new EntityDeletionOrUpdateAdapter<TurnoverReport>(__db) {
      @Override
      public String createQuery() {
        // The company is compared as stored text, so only a row whose company converted to exactly
        // this string is deleted.
        return "DELETE FROM `turnover_reports` WHERE `scheme_id` = ? AND `period_id` = ? AND `company` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TurnoverReport value) {
        // Bind order differs from placeholder order here: the company goes to slot 3 first, and
        // then the scheme id and period id fill slots 1 and 2. Each index must follow the WHERE
        // clause, not the order of the code.
        final String _tmp = __converters.companyToJson(value.getCompany());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final TurnoverScheme _tmpscheme = value.getScheme();
        if (_tmpscheme != null) {
          if (_tmpscheme.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, _tmpscheme.getId());
          }
        } else {
          // A missing scheme binds NULL, and scheme_id = NULL is never true in SQL, so such a
          // report deletes nothing.
          stmt.bindNull(1);
        }
        final TurnoverPeriod _tmpperiod = value.getPeriod();
        // The period id takes slot 2. A missing period or a null id binds NULL and likewise
        // matches no row.
        if (_tmpperiod != null) {
          if (_tmpperiod.getId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpperiod.getId());
          }
        } else {
          stmt.bindNull(2);
        }
      }
    };
    // Update adapter: bind writes all 32 column values and then the three key values that locate
    // the row.
    this.__updateAdapterOfTurnoverReport = new EntityDeletionOrUpdateAdapter<TurnoverReport>(__db) {
      @Override
      public String createQuery() {
        // SET uses placeholders 1 to 32 in the insert's column order, and WHERE adds 33
        // (scheme_id), 34 (period_id) and 35 (company). The key values in SET come from the same
        // report as those in WHERE, so the key columns are rewritten to what they already hold.
        // When no row matches, nothing is written and no error is raised.
        return "UPDATE OR ABORT `turnover_reports` SET `deadline` = ?,`company` = ?,`status` = ?,`id` = ?,`account` = ?,`filledInByCompany` = ?,`filledInByAccount` = ?,`createdAt` = ?,`lastEdit` = ?,`turnoverFieldAnswers` = ?,`turnoverQuestionAnswers` = ?,`turnoverDeltas` = ?,`revisions` = ?,`permissions` = ?,`companyId` = ?,`scheme_id` = ?,`scheme_communityId` = ?,`scheme_currency` = ?,`scheme_interval` = ?,`scheme_name` = ?,`scheme_policy` = ?,`scheme_status` = ?,`scheme_turnoverFields` = ?,`scheme_turnoverQuestions` = ?,`period_id` = ?,`period_startDate` = ?,`period_endDate` = ?,`period_nameLong` = ?,`period_nameMedium` = ?,`period_nameShort` = ?,`period_chartNameShort` = ?,`period_chartNameLong` = ? WHERE `scheme_id` = ? AND `period_id` = ? AND `company` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TurnoverReport value) {
        // Slots 1 to 32 are bound exactly as in the insert adapter; a column change made there
        // must be repeated here with the same index.
        final Long _tmp = __converters.dateToMillis(value.getDeadline());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        final String _tmp_1 = __converters.companyToJson(value.getCompany());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2 = __converters.turnoverReportStatusToString(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        final String _tmp_3 = __converters.accountToJson(value.getAccount());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4 = __converters.companyToJson(value.getFilledInByCompany());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        final String _tmp_5 = __converters.accountToJson(value.getFilledInByAccount());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_5);
        }
        final Long _tmp_6 = __converters.dateToMillis(value.getCreatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_6);
        }
        final Long _tmp_7 = __converters.dateToMillis(value.getLastEdit());
        if (_tmp_7 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_7);
        }
        final String _tmp_8 = __converters.moneyAnswersToJson(value.getTurnoverFieldAnswers());
        if (_tmp_8 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_8);
        }
        final String _tmp_9 = __converters.surveyAnswersToJson(value.getTurnoverQuestionAnswers());
        if (_tmp_9 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_9);
        }
        final String _tmp_10 = __converters.turnoverDeltasToJson(value.getTurnoverDeltas());
        if (_tmp_10 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_10);
        }
        final String _tmp_11 = __converters.revisionsToJson(value.getRevisions());
        if (_tmp_11 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_11);
        }
        final String _tmp_12 = __converters.stringListToJson(value.getPermissions());
        if (_tmp_12 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_12);
        }
        // companyId is rewritten along with the other columns. It is not part of the key, so a
        // changed companyId moves the row between the company filters of the list queries.
        if (value.getCompanyId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompanyId());
        }
        // The scheme and period columns are rewritten too. Because their ids are also in the WHERE
        // clause, only the non-key scheme and period values can actually change.
        final TurnoverScheme _tmpscheme = value.getScheme();
        if (_tmpscheme != null) {
          if (_tmpscheme.getId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpscheme.getId());
          }
          if (_tmpscheme.getCommunityId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpscheme.getCommunityId());
          }
          final String _tmp_13 = __converters.currencyCode(_tmpscheme.getCurrency());
          if (_tmp_13 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_13);
          }
          final String _tmp_14 = __converters.turnoverIntervalString(_tmpscheme.getInterval());
          if (_tmp_14 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_14);
          }
          if (_tmpscheme.getName() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpscheme.getName());
          }
          if (_tmpscheme.getPolicy() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpscheme.getPolicy());
          }
          final String _tmp_15 = __converters.turnoverSchemeStatusString(_tmpscheme.getStatus());
          if (_tmp_15 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_15);
          }
          final String _tmp_16 = __converters.surveyQuestionsToJson(_tmpscheme.getTurnoverFields());
          if (_tmp_16 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_16);
          }
          final String _tmp_17 = __converters.surveyQuestionsToJson(_tmpscheme.getTurnoverQuestions());
          if (_tmp_17 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_17);
          }
        } else {
          // A report without a scheme sets every scheme_* column to NULL, but with a NULL key at
          // slot 33 no row matches, so nothing is written.
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        final TurnoverPeriod _tmpperiod = value.getPeriod();
        if (_tmpperiod != null) {
          if (_tmpperiod.getId() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpperiod.getId());
          }
          final Long _tmp_18 = __converters.dateToMillis(_tmpperiod.getStartDate());
          if (_tmp_18 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmp_18);
          }
          final Long _tmp_19 = __converters.dateToMillis(_tmpperiod.getEndDate());
          if (_tmp_19 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmp_19);
          }
          if (_tmpperiod.getNameLong() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpperiod.getNameLong());
          }
          if (_tmpperiod.getNameMedium() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpperiod.getNameMedium());
          }
          if (_tmpperiod.getNameShort() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpperiod.getNameShort());
          }
          if (_tmpperiod.getChartNameShort() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpperiod.getChartNameShort());
          }
          if (_tmpperiod.getChartNameLong() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpperiod.getChartNameLong());
          }
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
        // Keys of the WHERE clause (scheme_id, period_id, company)
        final String _tmp_20 = __converters.companyToJson(value.getCompany());
        // The company goes to 35, the last placeholder, while the scheme id and period id below
        // take 33 and 34, which follows the WHERE order scheme_id, period_id, company.
        if (_tmp_20 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_20);
        }
        final TurnoverScheme _tmpscheme_21 = value.getScheme();
        if (_tmpscheme_21 != null) {
          if (_tmpscheme_21.getId() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpscheme_21.getId());
          }
        } else {
          // A null scheme binds NULL at 33, which matches no row, so the update changes nothing.
          stmt.bindNull(33);
        }
        // A null period or period id binds NULL at 34, with the same no-match result.
        final TurnoverPeriod _tmpperiod_21 = value.getPeriod();
        if (_tmpperiod_21 != null) {
          if (_tmpperiod_21.getId() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpperiod_21.getId());
          }
        } else {
          stmt.bindNull(34);
        }
      }
    };
    // Statement for clearAll: it removes every row whose status is filled_in or missed_deadline.
    this.__preparedStmtOfDeleteFilled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows with status open, or any other value, survive this delete.
        final String _query = "DELETE FROM turnover_reports WHERE status = 'filled_in' OR status = 'missed_deadline'";
        return _query;
      }
    };
    // Statement for clearDrafts: it removes only rows whose status is exactly 'open'.
    this.__preparedStmtOfDeleteOpen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM turnover_reports WHERE status = 'open'";
        return _query;
      }
    };
  }

  // Returns no classes: this DAO needs no converter supplied from outside, because every
  // conversion goes through its own __converters field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Removes the finished rows (filled_in and missed_deadline) in one transaction and leaves open
  // rows for clearDrafts. The shared statement is acquired before the transaction and released in
  // finally, so it goes back for reuse even when the delete throws.
  @Override
  public void clearAll() {
    // Room's guard against calling this blocking method from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFilled.acquire();
    __db.beginTransaction();
    try {
      // The deleted rows mark turnover_reports as changed, so the LiveData and paging sources of
      // this DAO re-query once the transaction ends.
      _stmt.executeUpdateDelete();
      // This is reached only when the delete returns normally. If the delete throws,
      // endTransaction rolls it back and the table keeps its rows.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is not handed out again while this
      // transaction is still open.
      __preparedStmtOfDeleteFilled.release(_stmt);
    }
  }

  // Removes every open row in one transaction and keeps the finished ones. It follows the same
  // acquire, transaction and release order as clearAll.
  @Override
  public void clearDrafts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOpen.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOpen.release(_stmt);
    }
  }

  // Returns a live list of finished reports for one community and company: all filled_in rows,
  // plus missed_deadline rows whose permissions text lacks turnover.report.create. The largest
  // period end comes first, and at most amount rows are returned. Example: with amount 3 and five
  // matching rows ending at 10, 40, 20, 50 and 30, the list holds the reports ending at 50, 40 and
  // 30.
  @Override
  public LiveData<List<TurnoverReport>> getReports(final String communityId, final String companyId,
      final int amount) {
    // NOT LIKE tests the whole stored permissions string, and a NULL permissions column gives NULL
    // here, which drops the row. A missed_deadline row that still has the create permission is
    // excluded here but is returned by getOpenReports.
    final String _sql = "SELECT * FROM turnover_reports WHERE scheme_communityId = ? AND companyId = ? AND (status = 'filled_in' OR (status = 'missed_deadline' AND permissions NOT LIKE '%turnover.report.create%')) ORDER BY period_endDate DESC LIMIT ?";
    final int _argCount = 3;
    // Takes a pooled query object sized for three arguments. Indices 1 to 3 follow the order of
    // the ? marks: community, company, limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // A null id binds NULL, and column = NULL is never true, so a null communityId or companyId
    // gives an empty list rather than every row.
    if (communityId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, communityId);
    }
    if (companyId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, companyId);
    }
    final int _argIndex = 3;
    // amount is the LIMIT: 0 gives an empty list, and SQLite reads a negative limit as no limit at
    // all.
    _statement.bindLong(_argIndex, amount);
    // The callable runs again each time turnover_reports changes while the LiveData is active. The
    // false argument means each run is not wrapped in its own transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"turnover_reports"}, false, new Callable<List<TurnoverReport>>() {
      @Override
      public List<TurnoverReport> call() throws Exception {
        // The same bound query object is executed on every re-run, and it is released only in
        // finalize below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * leaves column positions to the table definition, so each index is looked up
          // by name, and a missing column throws here before any row is read.
          final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByCompany");
          final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByAccount");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdit");
          final int _cursorIndexOfTurnoverFieldAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverFieldAnswers");
          final int _cursorIndexOfTurnoverQuestionAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverQuestionAnswers");
          final int _cursorIndexOfTurnoverDeltas = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverDeltas");
          final int _cursorIndexOfRevisions = CursorUtil.getColumnIndexOrThrow(_cursor, "revisions");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          // The scheme and period columns are found by their prefixed names. The _1 and _2
          // suffixes separate scheme_id and period_id from the report's own id, and scheme_status
          // from status.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_id");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_communityId");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_currency");
          final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_interval");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_name");
          final int _cursorIndexOfPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_policy");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_status");
          final int _cursorIndexOfTurnoverFields = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverFields");
          final int _cursorIndexOfTurnoverQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverQuestions");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_endDate");
          final int _cursorIndexOfNameLong = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameLong");
          final int _cursorIndexOfNameMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameMedium");
          final int _cursorIndexOfNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameShort");
          final int _cursorIndexOfChartNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "period_chartNameShort");
          final int _cursorIndexOfChartNameLong = CursorUtil.getColumnIndexOrThrow(_cursor, "period_chartNameLong");
          // The list is sized to the cursor's row count, so it holds every matching row without
          // resizing.
          final List<TurnoverReport> _result = new ArrayList<TurnoverReport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TurnoverReport _item;
            final Long _tmp;
            // getLong cannot return null, so a NULL column is detected first and kept as null
            // before conversion.
            if (_cursor.isNull(_cursorIndexOfDeadline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDeadline);
            }
            final Date _tmp_1;
            _tmp_1 = __converters.millisToDate(_tmp);
            // The deadline is required: a NULL column, or one the converter turns into null, stops
            // the whole query with IllegalStateException instead of skipping that row.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCompany);
            }
            final Company _tmp_3;
            _tmp_3 = __converters.parseCompany(_tmp_2);
            // The company is required as well. The same check guards status, permissions,
            // currency, interval, scheme status and both period dates further down.
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
            }
            final TurnoverReport.Status _tmp_5;
            _tmp_5 = __converters.parseTurnoverReportStatus(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverReport.Status, but it was null.");
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfAccount);
            }
            // Account, the two filled-in-by values, both timestamps, the answer lists, deltas and
            // revisions go to the constructor unchecked, so they may be null on the returned
            // report.
            final Account _tmp_8;
            _tmp_8 = __converters.parseAccount(_tmp_7);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfFilledInByCompany)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfFilledInByCompany);
            }
            final Company _tmp_10;
            _tmp_10 = __converters.parseCompany(_tmp_9);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFilledInByAccount)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFilledInByAccount);
            }
            final Account _tmp_12;
            _tmp_12 = __converters.parseAccount(_tmp_11);
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmp_14;
            _tmp_14 = __converters.millisToDate(_tmp_13);
            final Long _tmp_15;
            if (_cursor.isNull(_cursorIndexOfLastEdit)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getLong(_cursorIndexOfLastEdit);
            }
            final Date _tmp_16;
            _tmp_16 = __converters.millisToDate(_tmp_15);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfTurnoverFieldAnswers)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfTurnoverFieldAnswers);
            }
            final List<MoneyAnswer> _tmp_18;
            _tmp_18 = __converters.parseMoneyAnswers(_tmp_17);
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfTurnoverQuestionAnswers)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfTurnoverQuestionAnswers);
            }
            final List<SurveyAnswer> _tmp_20;
            _tmp_20 = __converters.parseSurveyAnswers(_tmp_19);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfTurnoverDeltas)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfTurnoverDeltas);
            }
            final List<TurnoverDeltas> _tmp_22;
            _tmp_22 = __converters.parseTurnoverDeltas(_tmp_21);
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfRevisions)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfRevisions);
            }
            final List<Revision> _tmp_24;
            _tmp_24 = __converters.parseRevisions(_tmp_23);
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmp_26;
            // Permissions are required: a NULL column, or text the converter maps to null, throws
            // for the whole list.
            _tmp_26 = __converters.parseStringList(_tmp_25);
            if (_tmp_26 == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId_1);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfCurrency);
            }
            final Currency _tmpCurrency;
            // A report saved without a scheme has NULL here, so it fails at this check rather than
            // getting a null currency.
            _tmpCurrency = __converters.parseCurrency(_tmp_27);
            if (_tmpCurrency == null) {
              throw new IllegalStateException("Expected non-null java.util.Currency, but it was null.");
            }
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfInterval)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfInterval);
            }
            final TurnoverScheme.Interval _tmpInterval;
            _tmpInterval = __converters.parseTurnoverInterval(_tmp_28);
            if (_tmpInterval == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Interval, but it was null.");
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPolicy;
            if (_cursor.isNull(_cursorIndexOfPolicy)) {
              _tmpPolicy = null;
            } else {
              _tmpPolicy = _cursor.getString(_cursorIndexOfPolicy);
            }
            final String _tmp_29;
            if (_cursor.isNull(_cursorIndexOfStatus_1)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getString(_cursorIndexOfStatus_1);
            }
            final TurnoverScheme.Status _tmpStatus;
            _tmpStatus = __converters.parseTurnoverSchemeStatus(_tmp_29);
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Status, but it was null.");
            }
            final String _tmp_30;
            if (_cursor.isNull(_cursorIndexOfTurnoverFields)) {
              _tmp_30 = null;
            } else {
              _tmp_30 = _cursor.getString(_cursorIndexOfTurnoverFields);
            }
            final List<TurnoverField> _tmpTurnoverFields;
            // The turnover fields and turnover questions of the scheme are optional and are passed
            // on even when null.
            _tmpTurnoverFields = __converters.parseTurnoverFields(_tmp_30);
            final String _tmp_31;
            if (_cursor.isNull(_cursorIndexOfTurnoverQuestions)) {
              _tmp_31 = null;
            } else {
              _tmp_31 = _cursor.getString(_cursorIndexOfTurnoverQuestions);
            }
            final List<SurveyQuestion> _tmpTurnoverQuestions;
            _tmpTurnoverQuestions = __converters.parseSurveyQuestions(_tmp_31);
            // The scheme is rebuilt from its nine flattened columns before the report that holds
            // it is created.
            final TurnoverScheme _tmpScheme = new TurnoverScheme(_tmpId,_tmpCommunityId,_tmpCurrency,_tmpInterval,_tmpName,_tmpPolicy,_tmpStatus,_tmpTurnoverFields,_tmpTurnoverQuestions);
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId_2)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_2);
            }
            final Long _tmp_32;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate;
            // Both period dates are required, so a row stored without a period throws here.
            _tmpStartDate = __converters.millisToDate(_tmp_32);
            if (_tmpStartDate == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final Long _tmp_33;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_33 = null;
            } else {
              _tmp_33 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmpEndDate;
            _tmpEndDate = __converters.millisToDate(_tmp_33);
            if (_tmpEndDate == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final String _tmpNameLong;
            if (_cursor.isNull(_cursorIndexOfNameLong)) {
              _tmpNameLong = null;
            } else {
              _tmpNameLong = _cursor.getString(_cursorIndexOfNameLong);
            }
            final String _tmpNameMedium;
            if (_cursor.isNull(_cursorIndexOfNameMedium)) {
              _tmpNameMedium = null;
            } else {
              _tmpNameMedium = _cursor.getString(_cursorIndexOfNameMedium);
            }
            final String _tmpNameShort;
            if (_cursor.isNull(_cursorIndexOfNameShort)) {
              _tmpNameShort = null;
            } else {
              _tmpNameShort = _cursor.getString(_cursorIndexOfNameShort);
            }
            final String _tmpChartNameShort;
            if (_cursor.isNull(_cursorIndexOfChartNameShort)) {
              _tmpChartNameShort = null;
            } else {
              _tmpChartNameShort = _cursor.getString(_cursorIndexOfChartNameShort);
            }
            final String _tmpChartNameLong;
            if (_cursor.isNull(_cursorIndexOfChartNameLong)) {
              _tmpChartNameLong = null;
            } else {
              _tmpChartNameLong = _cursor.getString(_cursorIndexOfChartNameLong);
            }
            // The period is rebuilt from all eight period_* columns, including both chart names.
            final TurnoverPeriod _tmpPeriod = new TurnoverPeriod(_tmpId_1,_tmpStartDate,_tmpEndDate,_tmpNameLong,_tmpNameMedium,_tmpNameShort,_tmpChartNameShort,_tmpChartNameLong);
            // The constructor order is scheme, deadline, period, company, status, then id,
            // account, the filled-in-by pair, the timestamps, the lists and permissions.
            // Reordering these temporaries would silently swap fields of the same type.
            _item = new TurnoverReport(_tmpScheme,_tmp_1,_tmpPeriod,_tmp_3,_tmp_5,_tmp_6,_tmp_8,_tmp_10,_tmp_12,_tmp_14,_tmp_16,_tmp_18,_tmp_20,_tmp_22,_tmp_24,_tmp_26);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            // companyId is not a constructor argument, so it is restored from the row only through
            // this setter.
            _item.setCompanyId(_tmpCompanyId);
            _result.add(_item);
          }
          // Rows keep the SQL order, largest period_endDate first.
          return _result;
        } finally {
          // The cursor is closed in finally, so it is also closed when a required column throws
          // halfway through.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Paged form of getReports with the same filter and order but no limit of its own. Each create()
  // call builds a new LimitOffsetDataSource over the one bound query. Room invalidates the current
  // source when turnover_reports changes, and the pager then asks this factory for a new one.
  @Override
  public androidx.paging.DataSource.Factory<Integer, TurnoverReport> getReportFactory(final String communityId,
      final String companyId) {
    // The data source counts rows by wrapping this SQL in SELECT COUNT(*), and loads each page by
    // wrapping it with LIMIT and OFFSET. So the WHERE and ORDER BY here define both the total and
    // the order of the pages.
    final String _sql = "\n    SELECT * FROM turnover_reports \n    WHERE scheme_communityId = ? \n    AND companyId = ? \n    AND (status = 'filled_in' OR (status = 'missed_deadline' AND permissions NOT LIKE '%turnover.report.create%')) \n    ORDER BY period_endDate DESC\n";
    final int _argCount = 2;
    // Only two arguments are bound here; the paging LIMIT and OFFSET are added by the data source,
    // not by this statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    if (communityId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, communityId);
    }
    if (companyId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, companyId);
    }
    return new androidx.paging.DataSource.Factory<Integer, TurnoverReport>() {
      @Override
      public androidx.room.paging.LimitOffsetDataSource<TurnoverReport> create() {
        // Arguments: no transaction around page loads, register the table observer at once, and
        // watch turnover_reports for changes.
        return new androidx.room.paging.LimitOffsetDataSource<TurnoverReport>(__db, _statement, false, true, "turnover_reports") {
          @Override
          protected List<TurnoverReport> convertRows(final Cursor cursor) {
            final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(cursor, "deadline");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByCompany");
            final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByAccount");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(cursor, "lastEdit");
            final int _cursorIndexOfTurnoverFieldAnswers = CursorUtil.getColumnIndexOrThrow(cursor, "turnoverFieldAnswers");
            final int _cursorIndexOfTurnoverQuestionAnswers = CursorUtil.getColumnIndexOrThrow(cursor, "turnoverQuestionAnswers");
            final int _cursorIndexOfTurnoverDeltas = CursorUtil.getColumnIndexOrThrow(cursor, "turnoverDeltas");
            final int _cursorIndexOfRevisions = CursorUtil.getColumnIndexOrThrow(cursor, "revisions");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(cursor, "companyId");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_id");
            final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_communityId");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_currency");
            final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_interval");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_name");
            final int _cursorIndexOfPolicy = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_policy");
            final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_status");
            final int _cursorIndexOfTurnoverFields = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_turnoverFields");
            final int _cursorIndexOfTurnoverQuestions = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_turnoverQuestions");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(cursor, "period_id");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "period_startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "period_endDate");
            final int _cursorIndexOfNameLong = CursorUtil.getColumnIndexOrThrow(cursor, "period_nameLong");
            final int _cursorIndexOfNameMedium = CursorUtil.getColumnIndexOrThrow(cursor, "period_nameMedium");
            final int _cursorIndexOfNameShort = CursorUtil.getColumnIndexOrThrow(cursor, "period_nameShort");
            final int _cursorIndexOfChartNameShort = CursorUtil.getColumnIndexOrThrow(cursor, "period_chartNameShort");
            final int _cursorIndexOfChartNameLong = CursorUtil.getColumnIndexOrThrow(cursor, "period_chartNameLong");
            // The list is sized to the rows in this page only, not to the whole result.
            final List<TurnoverReport> _result = new ArrayList<TurnoverReport>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TurnoverReport _item;
              final Long _tmp;
              if (cursor.isNull(_cursorIndexOfDeadline)) {
                _tmp = null;
              } else {
                _tmp = cursor.getLong(_cursorIndexOfDeadline);
              }
              final Date _tmp_1;
              _tmp_1 = __converters.millisToDate(_tmp);
              if (_tmp_1 == null) {
                // A NULL deadline fails the whole page load, not just this row.
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfCompany)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfCompany);
              }
              final Company _tmp_3;
              _tmp_3 = __converters.parseCompany(_tmp_2);
              if (_tmp_3 == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
              }
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfStatus);
              }
              final TurnoverReport.Status _tmp_5;
              _tmp_5 = __converters.parseTurnoverReportStatus(_tmp_4);
              if (_tmp_5 == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverReport.Status, but it was null.");
              }
              final String _tmp_6;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getString(_cursorIndexOfId);
              }
              final String _tmp_7;
              if (cursor.isNull(_cursorIndexOfAccount)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getString(_cursorIndexOfAccount);
              }
              final Account _tmp_8;
              _tmp_8 = __converters.parseAccount(_tmp_7);
              final String _tmp_9;
              if (cursor.isNull(_cursorIndexOfFilledInByCompany)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getString(_cursorIndexOfFilledInByCompany);
              }
              final Company _tmp_10;
              _tmp_10 = __converters.parseCompany(_tmp_9);
              final String _tmp_11;
              if (cursor.isNull(_cursorIndexOfFilledInByAccount)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = cursor.getString(_cursorIndexOfFilledInByAccount);
              }
              final Account _tmp_12;
              _tmp_12 = __converters.parseAccount(_tmp_11);
              final Long _tmp_13;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = cursor.getLong(_cursorIndexOfCreatedAt);
              }
              final Date _tmp_14;
              _tmp_14 = __converters.millisToDate(_tmp_13);
              final Long _tmp_15;
              if (cursor.isNull(_cursorIndexOfLastEdit)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = cursor.getLong(_cursorIndexOfLastEdit);
              }
              final Date _tmp_16;
              _tmp_16 = __converters.millisToDate(_tmp_15);
              final String _tmp_17;
              if (cursor.isNull(_cursorIndexOfTurnoverFieldAnswers)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = cursor.getString(_cursorIndexOfTurnoverFieldAnswers);
              }
              final List<MoneyAnswer> _tmp_18;
              _tmp_18 = __converters.parseMoneyAnswers(_tmp_17);
              final String _tmp_19;
              if (cursor.isNull(_cursorIndexOfTurnoverQuestionAnswers)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = cursor.getString(_cursorIndexOfTurnoverQuestionAnswers);
              }
              final List<SurveyAnswer> _tmp_20;
              _tmp_20 = __converters.parseSurveyAnswers(_tmp_19);
              final String _tmp_21;
              if (cursor.isNull(_cursorIndexOfTurnoverDeltas)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = cursor.getString(_cursorIndexOfTurnoverDeltas);
              }
              final List<TurnoverDeltas> _tmp_22;
              _tmp_22 = __converters.parseTurnoverDeltas(_tmp_21);
              final String _tmp_23;
              if (cursor.isNull(_cursorIndexOfRevisions)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = cursor.getString(_cursorIndexOfRevisions);
              }
              final List<Revision> _tmp_24;
              _tmp_24 = __converters.parseRevisions(_tmp_23);
              final String _tmp_25;
              if (cursor.isNull(_cursorIndexOfPermissions)) {
                _tmp_25 = null;
              } else {
                _tmp_25 = cursor.getString(_cursorIndexOfPermissions);
              }
              final List<String> _tmp_26;
              // A missing permissions value throws here too, so one malformed row stops the page
              // it falls in.
              _tmp_26 = __converters.parseStringList(_tmp_25);
              if (_tmp_26 == null) {
                throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
              }
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpCommunityId;
              if (cursor.isNull(_cursorIndexOfCommunityId)) {
                _tmpCommunityId = null;
              } else {
                _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
              }
              final String _tmp_27;
              if (cursor.isNull(_cursorIndexOfCurrency)) {
                _tmp_27 = null;
              } else {
                _tmp_27 = cursor.getString(_cursorIndexOfCurrency);
              }
              final Currency _tmpCurrency;
              _tmpCurrency = __converters.parseCurrency(_tmp_27);
              if (_tmpCurrency == null) {
                throw new IllegalStateException("Expected non-null java.util.Currency, but it was null.");
              }
              final String _tmp_28;
              if (cursor.isNull(_cursorIndexOfInterval)) {
                _tmp_28 = null;
              } else {
                _tmp_28 = cursor.getString(_cursorIndexOfInterval);
              }
              final TurnoverScheme.Interval _tmpInterval;
              _tmpInterval = __converters.parseTurnoverInterval(_tmp_28);
              if (_tmpInterval == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Interval, but it was null.");
              }
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              final String _tmpPolicy;
              if (cursor.isNull(_cursorIndexOfPolicy)) {
                _tmpPolicy = null;
              } else {
                _tmpPolicy = cursor.getString(_cursorIndexOfPolicy);
              }
              final String _tmp_29;
              if (cursor.isNull(_cursorIndexOfStatus_1)) {
                _tmp_29 = null;
              } else {
                _tmp_29 = cursor.getString(_cursorIndexOfStatus_1);
              }
              final TurnoverScheme.Status _tmpStatus;
              _tmpStatus = __converters.parseTurnoverSchemeStatus(_tmp_29);
              if (_tmpStatus == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Status, but it was null.");
              }
              final String _tmp_30;
              if (cursor.isNull(_cursorIndexOfTurnoverFields)) {
                _tmp_30 = null;
              } else {
                _tmp_30 = cursor.getString(_cursorIndexOfTurnoverFields);
              }
              final List<TurnoverField> _tmpTurnoverFields;
              _tmpTurnoverFields = __converters.parseTurnoverFields(_tmp_30);
              final String _tmp_31;
              if (cursor.isNull(_cursorIndexOfTurnoverQuestions)) {
                _tmp_31 = null;
              } else {
                _tmp_31 = cursor.getString(_cursorIndexOfTurnoverQuestions);
              }
              final List<SurveyQuestion> _tmpTurnoverQuestions;
              _tmpTurnoverQuestions = __converters.parseSurveyQuestions(_tmp_31);
              // The scheme is built in the same order as in getReports: id, communityId, currency,
              // interval, name, policy, status, fields, questions.
              final TurnoverScheme _tmpScheme = new TurnoverScheme(_tmpId,_tmpCommunityId,_tmpCurrency,_tmpInterval,_tmpName,_tmpPolicy,_tmpStatus,_tmpTurnoverFields,_tmpTurnoverQuestions);
              final String _tmpId_1;
              if (cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = cursor.getString(_cursorIndexOfId_2);
              }
              final Long _tmp_32;
              if (cursor.isNull(_cursorIndexOfStartDate)) {
                _tmp_32 = null;
              } else {
                _tmp_32 = cursor.getLong(_cursorIndexOfStartDate);
              }
              final Date _tmpStartDate;
              _tmpStartDate = __converters.millisToDate(_tmp_32);
              if (_tmpStartDate == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              final Long _tmp_33;
              if (cursor.isNull(_cursorIndexOfEndDate)) {
                _tmp_33 = null;
              } else {
                _tmp_33 = cursor.getLong(_cursorIndexOfEndDate);
              }
              final Date _tmpEndDate;
              _tmpEndDate = __converters.millisToDate(_tmp_33);
              if (_tmpEndDate == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              final String _tmpNameLong;
              if (cursor.isNull(_cursorIndexOfNameLong)) {
                _tmpNameLong = null;
              } else {
                _tmpNameLong = cursor.getString(_cursorIndexOfNameLong);
              }
              final String _tmpNameMedium;
              if (cursor.isNull(_cursorIndexOfNameMedium)) {
                _tmpNameMedium = null;
              } else {
                _tmpNameMedium = cursor.getString(_cursorIndexOfNameMedium);
              }
              final String _tmpNameShort;
              if (cursor.isNull(_cursorIndexOfNameShort)) {
                _tmpNameShort = null;
              } else {
                _tmpNameShort = cursor.getString(_cursorIndexOfNameShort);
              }
              final String _tmpChartNameShort;
              if (cursor.isNull(_cursorIndexOfChartNameShort)) {
                _tmpChartNameShort = null;
              } else {
                _tmpChartNameShort = cursor.getString(_cursorIndexOfChartNameShort);
              }
              final String _tmpChartNameLong;
              if (cursor.isNull(_cursorIndexOfChartNameLong)) {
                _tmpChartNameLong = null;
              } else {
                _tmpChartNameLong = cursor.getString(_cursorIndexOfChartNameLong);
              }
              final TurnoverPeriod _tmpPeriod = new TurnoverPeriod(_tmpId_1,_tmpStartDate,_tmpEndDate,_tmpNameLong,_tmpNameMedium,_tmpNameShort,_tmpChartNameShort,_tmpChartNameLong);
              // This uses the same sixteen-argument constructor order as getReports, followed
              // below by setCompanyId.
              _item = new TurnoverReport(_tmpScheme,_tmp_1,_tmpPeriod,_tmp_3,_tmp_5,_tmp_6,_tmp_8,_tmp_10,_tmp_12,_tmp_14,_tmp_16,_tmp_18,_tmp_20,_tmp_22,_tmp_24,_tmp_26);
              final String _tmpCompanyId;
              if (cursor.isNull(_cursorIndexOfCompanyId)) {
                _tmpCompanyId = null;
              } else {
                _tmpCompanyId = cursor.getString(_cursorIndexOfCompanyId);
              }
              _item.setCompanyId(_tmpCompanyId);
              _result.add(_item);
            }
            // The cursor is not closed here; the data source that passed it in closes it.
            return _result;
          }
        };
      }
    };
  }

  // Returns a live list of reports still open or past their deadline for one community and
  // company, as OpenTurnoverReport objects. Each carries only the scheme, period, deadline,
  // company, companyId, status and permissions, with no answers or revisions. Rows are grouped as
  // described at the query, and inside each group they are ordered ascending on timeToDeadline.
  @Override
  public LiveData<List<OpenTurnoverReport>> getOpenReports(final String communityId,
      final String companyId) {
    // CASE maps missed_deadline without the create permission to 0, open to 1, and anything else
    // that passed the WHERE, which is missed_deadline with the permission, to 2, then sorts
    // descending. Example: A is missed with the permission, B is open and D is missed without it,
    // so the order is A, B, D. The outer SELECT drops timeToDeadline and fixes the 20 result
    // positions that the indices below rely on.
    final String _sql = "SELECT `scheme_id`, `scheme_communityId`, `scheme_currency`, `scheme_interval`, `scheme_name`, `scheme_policy`, `scheme_status`, `scheme_turnoverFields`, `scheme_turnoverQuestions`, `period_id`, `period_startDate`, `period_endDate`, `period_nameShort`, `period_nameMedium`, `period_nameLong`, `deadline`, `company`, `companyId`, `status`, `permissions` FROM (\n    SELECT (deadline - CURRENT_TIMESTAMP) as 'timeToDeadline', scheme_id, scheme_communityId, scheme_currency, scheme_interval, scheme_name, scheme_policy, scheme_status, scheme_turnoverFields, scheme_turnoverQuestions, period_id, period_startDate, period_endDate, period_nameShort, period_nameMedium, period_nameLong, deadline, company, companyId, status, permissions \n    FROM turnover_reports \n    WHERE scheme_communityId = ? AND companyId = ? \n    AND (status = 'open' OR status = 'missed_deadline') \n    ORDER BY \n        CASE \n            WHEN (status = 'missed_deadline' AND permissions NOT LIKE '%turnover.report.create%') THEN 0\n            WHEN (status = 'open') THEN 1\n            ELSE 2\n        END DESC, \n        timeToDeadline ASC\n    )";
    final int _argCount = 2;
    // Only the community and the company id are bound; both status values are fixed in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    if (communityId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, communityId);
    }
    if (companyId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, companyId);
    }
    // Re-runs on every change to turnover_reports, so a report that moves from open to filled_in
    // drops out of this list on the next emission.
    return __db.getInvalidationTracker().createLiveData(new String[] {"turnover_reports"}, false, new Callable<List<OpenTurnoverReport>>() {
      @Override
      public List<OpenTurnoverReport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These are fixed positions in the outer SELECT list, not name lookups: 0 to 8 are
          // scheme_*, 9 to 14 are period_* with short, medium and long in that order, then 15
          // deadline, 16 company, 17 companyId, 18 status and 19 permissions. Reordering the
          // SELECT without changing these numbers would read the wrong columns.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfCommunityId = 1;
          final int _cursorIndexOfCurrency = 2;
          final int _cursorIndexOfInterval = 3;
          final int _cursorIndexOfName = 4;
          final int _cursorIndexOfPolicy = 5;
          final int _cursorIndexOfStatus = 6;
          final int _cursorIndexOfTurnoverFields = 7;
          final int _cursorIndexOfTurnoverQuestions = 8;
          final int _cursorIndexOfId_1 = 9;
          final int _cursorIndexOfStartDate = 10;
          final int _cursorIndexOfEndDate = 11;
          final int _cursorIndexOfNameShort = 12;
          final int _cursorIndexOfNameMedium = 13;
          final int _cursorIndexOfNameLong = 14;
          final int _cursorIndexOfDeadline = 15;
          final int _cursorIndexOfCompany = 16;
          final int _cursorIndexOfCompanyId = 17;
          final int _cursorIndexOfStatus_1 = 18;
          final int _cursorIndexOfPermissions = 19;
          // The list holds one entry per row, in the SQL order.
          final List<OpenTurnoverReport> _result = new ArrayList<OpenTurnoverReport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OpenTurnoverReport _item;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDeadline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDeadline);
            }
            final Date _tmpDeadline;
            _tmpDeadline = __converters.millisToDate(_tmp);
            if (_tmpDeadline == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
            }
            final Company _tmpCompany;
            _tmpCompany = __converters.parseCompany(_tmp_1);
            if (_tmpCompany == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus_1)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus_1);
            }
            final TurnoverReport.Status _tmpStatus;
            // The report status comes from position 18; position 6 is scheme_status, which is read
            // separately below.
            _tmpStatus = __converters.parseTurnoverReportStatus(_tmp_2);
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverReport.Status, but it was null.");
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmpPermissions;
            _tmpPermissions = __converters.parseStringList(_tmp_3);
            if (_tmpPermissions == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            }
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
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCurrency);
            }
            final Currency _tmpCurrency;
            _tmpCurrency = __converters.parseCurrency(_tmp_4);
            if (_tmpCurrency == null) {
              throw new IllegalStateException("Expected non-null java.util.Currency, but it was null.");
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfInterval)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfInterval);
            }
            final TurnoverScheme.Interval _tmpInterval;
            _tmpInterval = __converters.parseTurnoverInterval(_tmp_5);
            if (_tmpInterval == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Interval, but it was null.");
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPolicy;
            if (_cursor.isNull(_cursorIndexOfPolicy)) {
              _tmpPolicy = null;
            } else {
              _tmpPolicy = _cursor.getString(_cursorIndexOfPolicy);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
            }
            final TurnoverScheme.Status _tmpStatus_1;
            // The scheme status from position 6 is required in the same way as the report status.
            _tmpStatus_1 = __converters.parseTurnoverSchemeStatus(_tmp_6);
            if (_tmpStatus_1 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Status, but it was null.");
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTurnoverFields)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTurnoverFields);
            }
            final List<TurnoverField> _tmpTurnoverFields;
            _tmpTurnoverFields = __converters.parseTurnoverFields(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTurnoverQuestions)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTurnoverQuestions);
            }
            final List<SurveyQuestion> _tmpTurnoverQuestions;
            _tmpTurnoverQuestions = __converters.parseSurveyQuestions(_tmp_8);
            // The scheme is rebuilt exactly as in the full-report queries, so scheme data is
            // complete even in this light form.
            final TurnoverScheme _tmpScheme = new TurnoverScheme(_tmpId,_tmpCommunityId,_tmpCurrency,_tmpInterval,_tmpName,_tmpPolicy,_tmpStatus_1,_tmpTurnoverFields,_tmpTurnoverQuestions);
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
            }
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate;
            _tmpStartDate = __converters.millisToDate(_tmp_9);
            if (_tmpStartDate == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmpEndDate;
            _tmpEndDate = __converters.millisToDate(_tmp_10);
            if (_tmpEndDate == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final String _tmpNameLong;
            if (_cursor.isNull(_cursorIndexOfNameLong)) {
              _tmpNameLong = null;
            } else {
              _tmpNameLong = _cursor.getString(_cursorIndexOfNameLong);
            }
            final String _tmpNameMedium;
            if (_cursor.isNull(_cursorIndexOfNameMedium)) {
              _tmpNameMedium = null;
            } else {
              _tmpNameMedium = _cursor.getString(_cursorIndexOfNameMedium);
            }
            final String _tmpNameShort;
            if (_cursor.isNull(_cursorIndexOfNameShort)) {
              _tmpNameShort = null;
            } else {
              _tmpNameShort = _cursor.getString(_cursorIndexOfNameShort);
            }
            // The chart names are not selected, so the period gets null for both of them.
            final TurnoverPeriod _tmpPeriod = new TurnoverPeriod(_tmpId_1,_tmpStartDate,_tmpEndDate,_tmpNameLong,_tmpNameMedium,_tmpNameShort,null,null);
            // OpenTurnoverReport takes the scheme, deadline, period, company, status and
            // permissions; companyId is set right after through its setter.
            _item = new OpenTurnoverReport(_tmpScheme,_tmpDeadline,_tmpPeriod,_tmpCompany,_tmpStatus,_tmpPermissions);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            _item.setCompanyId(_tmpCompanyId);
            _result.add(_item);
          }
          // Rows that reach this point passed every required-column check; if any row fails, the
          // exception replaces the whole list.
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

  // Live single report that is open or past its deadline for one scheme and period. There is no
  // company or community filter and no ORDER BY, so with several matching rows the LiveData holds
  // whichever row SQLite returns first; with none it holds null.
  @Override
  public LiveData<OpenTurnoverReport> getOpenReport(final String schemeId, final String periodId) {
    // Unlike getOpenReports, this SELECT includes both chart names, which moves deadline, company,
    // companyId, status and permissions to positions 17 to 21.
    final String _sql = "SELECT scheme_id, scheme_communityId, scheme_currency, scheme_interval, scheme_name, scheme_policy, scheme_status, scheme_turnoverFields, scheme_turnoverQuestions, period_id, period_startDate, period_endDate, period_nameShort, period_nameMedium, period_nameLong, period_chartNameShort, period_chartNameLong, deadline, company, companyId, status, permissions FROM turnover_reports WHERE (status = 'open' OR status = 'missed_deadline') AND scheme_id = ? AND period_id = ? ";
    final int _argCount = 2;
    // A null schemeId or periodId binds NULL and matches nothing, which gives a null result.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    if (schemeId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, schemeId);
    }
    if (periodId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, periodId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"turnover_reports"}, false, new Callable<OpenTurnoverReport>() {
      @Override
      public OpenTurnoverReport call() throws Exception {
        // The query runs without its own transaction and is repeated on each table change while
        // observed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fixed positions again: 0 to 8 scheme_*, 9 to 16 period_* with the two chart names at
          // 15 and 16, then 17 deadline to 21 permissions.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfCommunityId = 1;
          final int _cursorIndexOfCurrency = 2;
          final int _cursorIndexOfInterval = 3;
          final int _cursorIndexOfName = 4;
          final int _cursorIndexOfPolicy = 5;
          final int _cursorIndexOfStatus = 6;
          final int _cursorIndexOfTurnoverFields = 7;
          final int _cursorIndexOfTurnoverQuestions = 8;
          final int _cursorIndexOfId_1 = 9;
          final int _cursorIndexOfStartDate = 10;
          final int _cursorIndexOfEndDate = 11;
          final int _cursorIndexOfNameShort = 12;
          final int _cursorIndexOfNameMedium = 13;
          final int _cursorIndexOfNameLong = 14;
          final int _cursorIndexOfChartNameShort = 15;
          final int _cursorIndexOfChartNameLong = 16;
          final int _cursorIndexOfDeadline = 17;
          final int _cursorIndexOfCompany = 18;
          final int _cursorIndexOfCompanyId = 19;
          final int _cursorIndexOfStatus_1 = 20;
          final int _cursorIndexOfPermissions = 21;
          final OpenTurnoverReport _result;
          // Only the first row is read; if moveToFirst returns false there is no match and the
          // result is null.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDeadline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDeadline);
            }
            final Date _tmpDeadline;
            _tmpDeadline = __converters.millisToDate(_tmp);
            if (_tmpDeadline == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
            }
            final Company _tmpCompany;
            _tmpCompany = __converters.parseCompany(_tmp_1);
            if (_tmpCompany == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus_1)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus_1);
            }
            final TurnoverReport.Status _tmpStatus;
            _tmpStatus = __converters.parseTurnoverReportStatus(_tmp_2);
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverReport.Status, but it was null.");
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmpPermissions;
            _tmpPermissions = __converters.parseStringList(_tmp_3);
            if (_tmpPermissions == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            }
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
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCurrency);
            }
            final Currency _tmpCurrency;
            _tmpCurrency = __converters.parseCurrency(_tmp_4);
            if (_tmpCurrency == null) {
              throw new IllegalStateException("Expected non-null java.util.Currency, but it was null.");
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfInterval)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfInterval);
            }
            final TurnoverScheme.Interval _tmpInterval;
            _tmpInterval = __converters.parseTurnoverInterval(_tmp_5);
            if (_tmpInterval == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Interval, but it was null.");
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPolicy;
            if (_cursor.isNull(_cursorIndexOfPolicy)) {
              _tmpPolicy = null;
            } else {
              _tmpPolicy = _cursor.getString(_cursorIndexOfPolicy);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
            }
            final TurnoverScheme.Status _tmpStatus_1;
            _tmpStatus_1 = __converters.parseTurnoverSchemeStatus(_tmp_6);
            if (_tmpStatus_1 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Status, but it was null.");
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTurnoverFields)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTurnoverFields);
            }
            final List<TurnoverField> _tmpTurnoverFields;
            _tmpTurnoverFields = __converters.parseTurnoverFields(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTurnoverQuestions)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTurnoverQuestions);
            }
            final List<SurveyQuestion> _tmpTurnoverQuestions;
            _tmpTurnoverQuestions = __converters.parseSurveyQuestions(_tmp_8);
            final TurnoverScheme _tmpScheme = new TurnoverScheme(_tmpId,_tmpCommunityId,_tmpCurrency,_tmpInterval,_tmpName,_tmpPolicy,_tmpStatus_1,_tmpTurnoverFields,_tmpTurnoverQuestions);
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
            }
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate;
            _tmpStartDate = __converters.millisToDate(_tmp_9);
            if (_tmpStartDate == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmpEndDate;
            _tmpEndDate = __converters.millisToDate(_tmp_10);
            if (_tmpEndDate == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final String _tmpNameLong;
            if (_cursor.isNull(_cursorIndexOfNameLong)) {
              _tmpNameLong = null;
            } else {
              _tmpNameLong = _cursor.getString(_cursorIndexOfNameLong);
            }
            final String _tmpNameMedium;
            if (_cursor.isNull(_cursorIndexOfNameMedium)) {
              _tmpNameMedium = null;
            } else {
              _tmpNameMedium = _cursor.getString(_cursorIndexOfNameMedium);
            }
            final String _tmpNameShort;
            if (_cursor.isNull(_cursorIndexOfNameShort)) {
              _tmpNameShort = null;
            } else {
              _tmpNameShort = _cursor.getString(_cursorIndexOfNameShort);
            }
            final String _tmpChartNameShort;
            if (_cursor.isNull(_cursorIndexOfChartNameShort)) {
              _tmpChartNameShort = null;
            } else {
              _tmpChartNameShort = _cursor.getString(_cursorIndexOfChartNameShort);
            }
            final String _tmpChartNameLong;
            if (_cursor.isNull(_cursorIndexOfChartNameLong)) {
              _tmpChartNameLong = null;
            } else {
              _tmpChartNameLong = _cursor.getString(_cursorIndexOfChartNameLong);
            }
            // Here the period gets its chart names from positions 15 and 16 instead of null.
            final TurnoverPeriod _tmpPeriod = new TurnoverPeriod(_tmpId_1,_tmpStartDate,_tmpEndDate,_tmpNameLong,_tmpNameMedium,_tmpNameShort,_tmpChartNameShort,_tmpChartNameLong);
            // Same OpenTurnoverReport argument order as in getOpenReports.
            _result = new OpenTurnoverReport(_tmpScheme,_tmpDeadline,_tmpPeriod,_tmpCompany,_tmpStatus,_tmpPermissions);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            _result.setCompanyId(_tmpCompanyId);
          } else {
            // No match gives null, so observers must handle a null value on any emission,
            // including after the row is deleted.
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

  // Live single filled_in report found by id. A row with any other status is ignored even when its
  // id matches, and no match yields null. If several rows share the id, only the first one SQLite
  // returns is used.
  @Override
  public LiveData<TurnoverReport> getReport(final String id) {
    // A report that has not reached filled_in yet, for example an open draft with an id, is not
    // returned here.
    final String _sql = "SELECT * FROM turnover_reports WHERE status = 'filled_in' AND id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"turnover_reports"}, false, new Callable<TurnoverReport>() {
      @Override
      public TurnoverReport call() throws Exception {
        // The query is executed again on each change of turnover_reports while the LiveData is
        // observed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * again, so the columns are found by name as in getReports.
          final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByCompany");
          final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByAccount");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdit");
          final int _cursorIndexOfTurnoverFieldAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverFieldAnswers");
          final int _cursorIndexOfTurnoverQuestionAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverQuestionAnswers");
          final int _cursorIndexOfTurnoverDeltas = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverDeltas");
          final int _cursorIndexOfRevisions = CursorUtil.getColumnIndexOrThrow(_cursor, "revisions");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_id");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_communityId");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_currency");
          final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_interval");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_name");
          final int _cursorIndexOfPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_policy");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_status");
          final int _cursorIndexOfTurnoverFields = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverFields");
          final int _cursorIndexOfTurnoverQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverQuestions");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_endDate");
          final int _cursorIndexOfNameLong = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameLong");
          final int _cursorIndexOfNameMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameMedium");
          final int _cursorIndexOfNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameShort");
          final int _cursorIndexOfChartNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "period_chartNameShort");
          final int _cursorIndexOfChartNameLong = CursorUtil.getColumnIndexOrThrow(_cursor, "period_chartNameLong");
          final TurnoverReport _result;
          // Only the first row is read; any further rows sharing the id are not.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDeadline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDeadline);
            }
            final Date _tmpDeadline;
            _tmpDeadline = __converters.millisToDate(_tmp);
            if (_tmpDeadline == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
            }
            final Company _tmpCompany;
            _tmpCompany = __converters.parseCompany(_tmp_1);
            if (_tmpCompany == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            final TurnoverReport.Status _tmpStatus;
            _tmpStatus = __converters.parseTurnoverReportStatus(_tmp_2);
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverReport.Status, but it was null.");
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAccount);
            }
            final Account _tmpAccount;
            _tmpAccount = __converters.parseAccount(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFilledInByCompany)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfFilledInByCompany);
            }
            final Company _tmpFilledInByCompany;
            _tmpFilledInByCompany = __converters.parseCompany(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFilledInByAccount)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFilledInByAccount);
            }
            final Account _tmpFilledInByAccount;
            _tmpFilledInByAccount = __converters.parseAccount(_tmp_5);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            _tmpCreatedAt = __converters.millisToDate(_tmp_6);
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLastEdit)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfLastEdit);
            }
            final Date _tmpLastEdit;
            _tmpLastEdit = __converters.millisToDate(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTurnoverFieldAnswers)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTurnoverFieldAnswers);
            }
            final List<MoneyAnswer> _tmpTurnoverFieldAnswers;
            _tmpTurnoverFieldAnswers = __converters.parseMoneyAnswers(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfTurnoverQuestionAnswers)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfTurnoverQuestionAnswers);
            }
            final List<SurveyAnswer> _tmpTurnoverQuestionAnswers;
            _tmpTurnoverQuestionAnswers = __converters.parseSurveyAnswers(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTurnoverDeltas)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTurnoverDeltas);
            }
            final List<TurnoverDeltas> _tmpTurnoverDeltas;
            _tmpTurnoverDeltas = __converters.parseTurnoverDeltas(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfRevisions)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfRevisions);
            }
            final List<Revision> _tmpRevisions;
            _tmpRevisions = __converters.parseRevisions(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmpPermissions;
            _tmpPermissions = __converters.parseStringList(_tmp_12);
            if (_tmpPermissions == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            }
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfCurrency);
            }
            final Currency _tmpCurrency;
            _tmpCurrency = __converters.parseCurrency(_tmp_13);
            if (_tmpCurrency == null) {
              throw new IllegalStateException("Expected non-null java.util.Currency, but it was null.");
            }
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfInterval)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfInterval);
            }
            final TurnoverScheme.Interval _tmpInterval;
            _tmpInterval = __converters.parseTurnoverInterval(_tmp_14);
            if (_tmpInterval == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Interval, but it was null.");
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPolicy;
            if (_cursor.isNull(_cursorIndexOfPolicy)) {
              _tmpPolicy = null;
            } else {
              _tmpPolicy = _cursor.getString(_cursorIndexOfPolicy);
            }
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfStatus_1)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfStatus_1);
            }
            final TurnoverScheme.Status _tmpStatus_1;
            _tmpStatus_1 = __converters.parseTurnoverSchemeStatus(_tmp_15);
            if (_tmpStatus_1 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Status, but it was null.");
            }
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfTurnoverFields)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfTurnoverFields);
            }
            final List<TurnoverField> _tmpTurnoverFields;
            _tmpTurnoverFields = __converters.parseTurnoverFields(_tmp_16);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfTurnoverQuestions)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfTurnoverQuestions);
            }
            final List<SurveyQuestion> _tmpTurnoverQuestions;
            _tmpTurnoverQuestions = __converters.parseSurveyQuestions(_tmp_17);
            final TurnoverScheme _tmpScheme = new TurnoverScheme(_tmpId_1,_tmpCommunityId,_tmpCurrency,_tmpInterval,_tmpName,_tmpPolicy,_tmpStatus_1,_tmpTurnoverFields,_tmpTurnoverQuestions);
            final String _tmpId_2;
            if (_cursor.isNull(_cursorIndexOfId_2)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
            }
            final Long _tmp_18;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate;
            _tmpStartDate = __converters.millisToDate(_tmp_18);
            if (_tmpStartDate == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final Long _tmp_19;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmpEndDate;
            _tmpEndDate = __converters.millisToDate(_tmp_19);
            if (_tmpEndDate == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final String _tmpNameLong;
            if (_cursor.isNull(_cursorIndexOfNameLong)) {
              _tmpNameLong = null;
            } else {
              _tmpNameLong = _cursor.getString(_cursorIndexOfNameLong);
            }
            final String _tmpNameMedium;
            if (_cursor.isNull(_cursorIndexOfNameMedium)) {
              _tmpNameMedium = null;
            } else {
              _tmpNameMedium = _cursor.getString(_cursorIndexOfNameMedium);
            }
            final String _tmpNameShort;
            if (_cursor.isNull(_cursorIndexOfNameShort)) {
              _tmpNameShort = null;
            } else {
              _tmpNameShort = _cursor.getString(_cursorIndexOfNameShort);
            }
            final String _tmpChartNameShort;
            if (_cursor.isNull(_cursorIndexOfChartNameShort)) {
              _tmpChartNameShort = null;
            } else {
              _tmpChartNameShort = _cursor.getString(_cursorIndexOfChartNameShort);
            }
            final String _tmpChartNameLong;
            if (_cursor.isNull(_cursorIndexOfChartNameLong)) {
              _tmpChartNameLong = null;
            } else {
              _tmpChartNameLong = _cursor.getString(_cursorIndexOfChartNameLong);
            }
            final TurnoverPeriod _tmpPeriod = new TurnoverPeriod(_tmpId_2,_tmpStartDate,_tmpEndDate,_tmpNameLong,_tmpNameMedium,_tmpNameShort,_tmpChartNameShort,_tmpChartNameLong);
            // All sixteen constructor arguments are filled from this one row, in the same order
            // the list queries use.
            _result = new TurnoverReport(_tmpScheme,_tmpDeadline,_tmpPeriod,_tmpCompany,_tmpStatus,_tmpId,_tmpAccount,_tmpFilledInByCompany,_tmpFilledInByAccount,_tmpCreatedAt,_tmpLastEdit,_tmpTurnoverFieldAnswers,_tmpTurnoverQuestionAnswers,_tmpTurnoverDeltas,_tmpRevisions,_tmpPermissions);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            // companyId is restored through the setter, as in the list queries.
            _result.setCompanyId(_tmpCompanyId);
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

  // Runs the INSERT OR IGNORE adapter for one report in its own transaction and returns the rowid
  // from insertAndReturnId. When a conflict makes SQLite skip the insert, Android's executeInsert
  // reports -1, so the caller can tell a stored row from a skipped one.
  @Override
  public long findId(final TurnoverReport item) {
    // Guards against calling this blocking write from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls it back.
      long _result = __insertAdapterOfTurnoverReport.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every report with the one reused statement inside a single transaction and returns one
  // id per input in input order, with -1 for each report skipped by the conflict rule. An empty
  // list inserts nothing and returns an empty list.
  @Override
  public List<Long> findIds(final List<TurnoverReport> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A thrown exception part-way rolls back the rows already inserted for earlier reports in
      // the list.
      List<Long> _result = __insertAdapterOfTurnoverReport.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Hands the report to the update adapter inside a transaction. The adapter rewrites the row
  // whose scheme_id, period_id and company match the report's own values, and leaves the table
  // unchanged when no row matches.
  @Override
  public void insertReport(final TurnoverReport report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An ABORT from a constraint violation throws out of handle, and then the finally block
      // rolls back.
      __updateAdapterOfTurnoverReport.handle(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the update adapter to a whole list in one transaction, so observers see every change
  // at once after the commit.
  @Override
  public void insertReports(final List<TurnoverReport> reports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each report is run through the reused update statement in list order. An ABORT on any of
      // them throws out of handleMultiple, skips setTransactionSuccessful and rolls back the
      // updates already made for earlier reports.
      __updateAdapterOfTurnoverReport.handleMultiple(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the inherited insertIfMissing inside one transaction, so its reads and writes on
  // turnover_reports commit together; an exception from it skips setTransactionSuccessful and
  // rolls everything back.
  @Override
  public void insertIfMissing(final TurnoverReport report) {
    __db.beginTransaction();
    try {
      // Android transactions nest. A DAO method called from the inherited code that opens its own
      // transaction joins this one, and if that inner transaction does not succeed, the outer
      // commit is rolled back as well.
      super.insertIfMissing(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The inherited clear and insert run inside one bracket, so they commit or roll back together.
  @Override
  public void replaceAll(final List<TurnoverReport> reports) {
    __db.beginTransaction();
    try {
      // Observers re-query only after this outer transaction ends, so they are not notified
      // between the clear and the insert.
      super.replaceAll(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same bracket for the inherited clearDrafts and insert.
  @Override
  public void refreshAll(final List<TurnoverReport> reports) {
    __db.beginTransaction();
    try {
      // As in replaceAll, LiveData and paging observers refresh after the outer commit, not
      // between the delete of open rows and the insert.
      super.refreshAll(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the inherited insertMissing for the whole list inside one transaction, so either all rows
  // it writes are committed or, on an exception, none are.
  @Override
  public void insertMissing(final List<TurnoverReport> reports) {
    __db.beginTransaction();
    try {
      // A nested transaction opened by the inherited method joins this one, and its failure makes
      // the whole batch roll back at endTransaction.
      super.insertMissing(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
