/*
 * Room data access for survey submissions and their answers. Two insert-or-replace adapters write
 * submissions and answers, and ModelJsonConverter turns dates, companies, accounts, enum types and
 * list answers into stored columns. Two queries return LiveData that re-runs when the tables they
 * watch change, and each read turns cursor rows back into model objects. Each write method wraps
 * its work in a transaction, with endTransaction() in finally. A read throws IllegalStateException
 * when a required date, company or account cannot be rebuilt.
 */
package app.dao;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.RowAnswer;
import com.ixretec.ixretec.api.model.SurveySubmission;
import com.ixretec.ixretec.db.CompleteSurveyAnswer;
import com.ixretec.ixretec.db.QuestionSubmissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;

public final class SurveyDaoImpl extends SurveyDao {
  /**
   * Database that every statement and transaction runs on. It also supplies the invalidation
   * tracker behind both LiveData queries.
   */
  private final androidx.room.RoomDatabase __db;

  /**
   * Shared converter for every non-primitive column in both directions. Writes and reads must use
   * matching pairs, such as dateToMillis with millisToDate and companyToJson with parseCompany.
   */
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  /**
   * With INSERT OR REPLACE, a row that conflicts with an existing one replaces it instead of
   * failing the insert, so saving the same submission again overwrites the stored row.
   */
  private final androidx.room.EntityInsertionAdapter<SurveySubmission> __insertionAdapterOfSurveySubmission;

  /**
   * Answers follow the same replace-on-conflict rule, and their list answers are stored as JSON
   * text through the converter.
   */
  private final androidx.room.EntityInsertionAdapter<CompleteSurveyAnswer> __insertionAdapterOfCompleteSurveyAnswer;

  /**
   * Reusable DELETE statement. acquire() and release() share it, so each acquire must be paired
   * with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAnswers;

  public SurveyDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveySubmission = new androidx.room.EntityInsertionAdapter<SurveySubmission>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `survey_submissions` (`id`,`createdAt`,`messageId`,`company`,`account`) VALUES (?,?,?,?,?)";
      }

      // Parameter positions 1–5 follow the column list in createQuery(). Changing one order without the
      // other writes values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, SurveySubmission value) {
        // Each nullable value is checked before binding because bindString and bindLong take
        // non-null values, so null fields get bindNull instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // createdAt is stored as the Long that dateToMillis returns, and a null result binds SQL
        // NULL.
        final Long _tmp = __converters.dateToMillis(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessageId());
        }
        // company and account are stored as JSON text and read back by parseCompany and
        // parseAccount in the queries below.
        final String _tmp_1 = __converters.companyToJson(value.getCompany());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __converters.accountToJson(value.getAccount());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfCompleteSurveyAnswer = new androidx.room.EntityInsertionAdapter<CompleteSurveyAnswer>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `survey_answers` (`id`,`questionType`,`answerType`,`questionId`,`submissionId`,`open_answer`,`multi_answer`,`rating_answer`,`single_answer`,`upload_answer`,`other_answer`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1–11 follow the column list in createQuery(). For example, single_answer is the ninth
      // column and is bound at 9 as an int, while the multi, rating and upload lists are bound as
      // JSON text.
      @Override
      public void bind(SupportSQLiteStatement stmt, CompleteSurveyAnswer value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Question and answer types are stored as the strings the converter returns, and a null
        // conversion binds NULL.
        final String _tmp = __converters.surveyQuestionTypeToString(value.getQuestionType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __converters.answerTypeToString(value.getAnswerType());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getQuestionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuestionId());
        }
        if (value.getSubmissionId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubmissionId());
        }
        if (value.getOpen_answer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOpen_answer());
        }
        final String _tmp_2 = __converters.integerListToJson(value.getMulti_answer());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = __converters.rowAnswersToJson(value.getRating_answer());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        if (value.getSingle_answer() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSingle_answer().intValue());
        }
        final String _tmp_4 = __converters.filesToJson(value.getUpload_answer());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        if (value.getOther_answer() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOther_answer());
        }
      }
    };
    this.__preparedStmtOfDeleteAllAnswers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of survey_submissions, since there is no WHERE clause.
        final String _query = "DELETE FROM survey_submissions";
        return _query;
      }
    };
  }

  @Override
  public void deleteAllAnswers() {
    // Room's check that this blocking call isn't made inside a suspending transaction. It runs
    // before any statement is acquired.
    __db.assertNotSuspendingTransaction();
    // The statement from acquire() is always given back through release() in finally, even if executeUpdateDelete() throws. setTransactionSuccessful()
    // is reached only after executeUpdateDelete() returns.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAnswers.acquire();
    __db.beginTransaction();
    try {
      // The returned count of removed rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAnswers.release(_stmt);
    }
  }

  /**
   * Returns a LiveData that runs the query while it is observed and again after each write to
   * survey_submissions.
   */
  @Override
  public LiveData<List<SurveySubmission>> getSubmissionsByMessage(String messageId) {
    final String _sql = "SELECT * FROM survey_submissions WHERE messageId = ?";
    // acquire takes a pooled query with one bind slot. The same bound statement is reused every
    // time the LiveData re-runs call().
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null messageId binds NULL, and in SQL messageId = NULL matches no row, so the list comes
    // back empty.
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    // Only survey_submissions is watched, and false means the query isn't run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"survey_submissions"}, false, new Callable<List<SurveySubmission>>() {
      @Override
      public List<SurveySubmission> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * gives no fixed order, and a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfMessageId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfCompany = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAccount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          // The list is sized to the row count, so no rows yields an empty list, not null.
          final List<SurveySubmission> _result = new ArrayList<SurveySubmission>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SurveySubmission _item;
            final String _tmpId;
            // isNull is checked before getString, so nullable id and messageId come back as Java
            // null.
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
            // If millisToDate gives null, the whole call() throws rather than skipping that one
            // row.
            final Date _tmpCreatedAt = __converters.millisToDate(_tmp);
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
            }
            // company must parse to a non-null Company. Unlike a null messageId, a null here is an
            // error.
            final Company _tmpCompany = __converters.parseCompany(_tmp_1);
            if (_tmpCompany == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAccount);
            }
            // A null from parseAccount ends the refresh with IllegalStateException.
            final Account _tmpAccount = __converters.parseAccount(_tmp_2);
            if (_tmpAccount == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
            }
            _item = new SurveySubmission(_tmpId,_tmpCreatedAt,_tmpMessageId,_tmpCompany,_tmpAccount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even when a row conversion throws.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, because call()
      // needs it for every refresh.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Uses the same LiveData pattern as getSubmissionsByMessage, but over a join that pairs each
   * answer with its submission's date, company and account.
   */
  @Override
  public LiveData<List<QuestionSubmissions>> getQuestionSubmissions(List<String> questionIds) {
    // The IN list gets one placeholder per id, so the SQL text and bind count depend on
    // questionIds.size(). For example, three ids give IN (?,?,?) and bind indices 1 to 3, and an
    // empty list gives IN ().
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT survey_answers.id, createdAt, questionId, open_answer, single_answer, multi_answer, upload_answer, rating_answer, other_answer, company, account FROM survey_answers JOIN survey_submissions ON survey_answers.submissionId = survey_submissions.id WHERE questionId IN (");
    final int _inputSize = questionIds.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // _argCount equals the number of ids and must match the placeholders appended above, or
    // binding goes out of range.
    final int _argCount = 0 + _inputSize;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Null ids bind NULL, which IN never matches, so they add no rows.
    for (String _item : questionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Both joined tables are watched, so a change to either answers or submissions re-runs the
    // query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"survey_answers",
        "survey_submissions"}, false, new Callable<List<QuestionSubmissions>>() {
      @Override
      public List<QuestionSubmissions> call() throws Exception {
        // Columns are read by position, so indices 0 to 10 must match the SELECT list order. For
        // example, index 4 is single_answer and index 9 is company.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<QuestionSubmissions> _result = new ArrayList<QuestionSubmissions>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuestionSubmissions _item_1;
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final Long _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(1);
            }
            final Date _tmpCreatedAt;
            _tmpCreatedAt = __converters.millisToDate(_tmp);
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final String _tmpQuestion;
            if (_cursor.isNull(2)) {
              _tmpQuestion = null;
            } else {
              _tmpQuestion = _cursor.getString(2);
            }
            final String _tmpOpenAnswer;
            if (_cursor.isNull(3)) {
              _tmpOpenAnswer = null;
            } else {
              _tmpOpenAnswer = _cursor.getString(3);
            }
            final Integer _tmpSingleAnswer;
            if (_cursor.isNull(4)) {
              _tmpSingleAnswer = null;
            } else {
              // single_answer is read as an int and boxed, so a NULL column stays null rather than
              // becoming 0.
              _tmpSingleAnswer = _cursor.getInt(4);
            }
            final String _tmp_1;
            if (_cursor.isNull(5)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(5);
            }
            final List<Integer> _tmpMultiAnswer;
            // Multi, upload and rating answers are passed on without a null check, unlike company
            // and account.
            _tmpMultiAnswer = __converters.parseIntegerList(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(6)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(6);
            }
            final List<File> _tmpUploadAnswer;
            _tmpUploadAnswer = __converters.parseFiles(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(7)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(7);
            }
            final List<RowAnswer> _tmpRatingAnswer;
            _tmpRatingAnswer = __converters.parseRowAnswers(_tmp_3);
            final String _tmpOtherAnswer;
            if (_cursor.isNull(8)) {
              _tmpOtherAnswer = null;
            } else {
              _tmpOtherAnswer = _cursor.getString(8);
            }
            final String _tmp_4;
            if (_cursor.isNull(9)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(9);
            }
            final Company _tmpCompany;
            // As in getSubmissionsByMessage, company and account are required, and a joined row
            // with either one missing makes call() throw.
            _tmpCompany = __converters.parseCompany(_tmp_4);
            if (_tmpCompany == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            }
            final String _tmp_5;
            if (_cursor.isNull(10)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(10);
            }
            final Account _tmpAccount;
            _tmpAccount = __converters.parseAccount(_tmp_5);
            if (_tmpAccount == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
            }
            // Constructor argument order differs from column order: multi and rating come before
            // single, followed by upload, other, company and account.
            _item_1 = new QuestionSubmissions(_tmpId,_tmpCreatedAt,_tmpQuestion,_tmpOpenAnswer,_tmpMultiAnswer,_tmpRatingAnswer,_tmpSingleAnswer,_tmpUploadAnswer,_tmpOtherAnswer,_tmpCompany,_tmpAccount);
            _result.add(_item_1);
          }
          // Rows are kept in cursor order, and the query has no ORDER BY, so that order is not
          // fixed.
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
  public void saveSubmissions(List<SurveySubmission> submissions) {
    // super.saveSubmissions runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only if it returns without
    // throwing, and endTransaction() runs either way.
    __db.beginTransaction();
    try {
      super.saveSubmissions(submissions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAnswers(List<CompleteSurveyAnswer> answers) {
    // setTransactionSuccessful() is reached only if insert(answers) completes for the whole list. The finally block runs endTransaction()
    // in every case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert(answers) binds and runs the statement once per element through the bind() above.
      __insertionAdapterOfCompleteSurveyAnswer.insert(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSubmissions(List<SurveySubmission> submissions) {
    // Same bracket as insertAnswers. A throw partway through the list skips setTransactionSuccessful() but still reaches
    // endTransaction().
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurveySubmission.insert(submissions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list, so this DAO reports no required converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
