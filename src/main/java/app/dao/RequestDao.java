/*
 * Stores request forms and request submissions in two SQLite tables through Room, turning nested
 * model objects into text columns on write and parsing them back on read. Writes go through
 * prebuilt insert, update and delete statements, each run inside a database transaction. Reads
 * come as one-shot suspend lookups, self-refreshing Flow and LiveData queries, and PagingSource
 * lists that reload when request_submissions changes. All methods share one RoomDatabase and one
 * ModelJsonConverter, and status values pass through toStatusString and parseStatus, whose strings
 * must match the literals inside the paging queries. refreshForms and insertSubmission hand this
 * DAO to RequestFormsDao default bodies, so any calls those bodies make back into it run within
 * the transaction already open.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.RequestForm;
import com.ixretec.ixretec.api.model.RequestSubmission;
import com.ixretec.ixretec.api.model.SurveyAnswer;
import com.ixretec.ixretec.api.model.SurveyQuestion;
import com.ixretec.ixretec.api.model.WorkflowStatus;
import com.ixretec.ixretec.api.model.WorkflowSubjectApprovalStep;
import com.ixretec.ixretec.api.model.WorkflowTransition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements RequestFormsDao over one RoomDatabase; every statement and query below is tied to
 * that database and to the two tables request_forms and request_submissions.
 */
public final class RequestDao implements RequestFormsDao {
   /**
    * Database through which all statements, transactions and invalidation tracking run; set once
    * in the constructor and shared by every method and adapter.
    */
   private final RoomDatabase __db;

   /**
    * Writes RequestForm rows with INSERT OR REPLACE, so a form that conflicts with a stored row
    * replaces it instead of failing; used by insertForms.
    */
   private final EntityInsertionAdapter<RequestForm> __insertionAdapterOfRequestForm;

   /**
    * Writes RequestSubmission rows with INSERT OR REPLACE; used by insertSubmissions for batches,
    * where each incoming row overwrites any stored row it conflicts with.
    */
   private final EntityInsertionAdapter<RequestSubmission> __insertionAdapterOfRequestSubmission;

   /**
    * Rewrites every column of the request_forms row whose id equals the entity's id.
    */
   private final EntityDeletionOrUpdateAdapter<RequestForm> __updateAdapterOfRequestForm;

   /**
    * Updates a request_submissions row matched by both id and the isMySubmission flag, so a row
    * with the same id stored under the other flag value is left alone; used by updateSubmission.
    */
   private final EntityDeletionOrUpdateAdapter<RequestSubmission> __updateAdapterOfRequestSubmission;

   /**
    * Same column list as the REPLACE adapter but with INSERT OR IGNORE, so inserting a conflicting
    * submission keeps the stored row; used by insertSubmissionReturningId, which needs the row id
    * or -1.
    */
   private final EntityInsertionAdapter<RequestSubmission> __insertAdapterOfRequestSubmission;

   /**
    * Single converter instance used by every bind and every cursor read to turn nested objects,
    * lists and dates into column values and back; any change to the text it writes must stay
    * readable for rows already stored.
    */
   private final ModelJsonConverter converters = new ModelJsonConverter();

   /**
    * Shared DELETE for one service and one flag value; deleteForService acquires it, binds it and
    * releases it on every call.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteSubmissions;

   /**
    * Shared DELETE of all forms of one service; clearForms acquires and releases it.
    */
   private final SharedSQLiteStatement __preparedStmtOfClearForms;

   /**
    * Builds every adapter and shared statement once, each bound to __db and, through
    * RequestDao.this, to this instance's converters and toStatusString.
    */
   public RequestDao(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfRequestForm = new EntityInsertionAdapter<RequestForm>(__db) {
         @Override
         protected String createQuery() {
            // Twelve placeholders, filled by bind in this exact column order: position 1 is id, 8
            // to 10 are the converted coverImage, questions and policies, 11 is the approval flag
            // and 12 is permissions. Adding a column means changing this list, the bind below, the
            // update adapter and every reader together.
            return "INSERT OR REPLACE INTO `request_forms` (`id`,`serviceId`,`communityId`,`name`,`summary`,`description`,`icon`,`coverImage`,`questions`,`policies`,`isApprovalRequired`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Fills the twelve placeholders from one form; called by the adapter for each element of
         // the list passed to insert.
         @Override
         protected void bind(SupportSQLiteStatement statement, RequestForm entity) {
            // Null strings go through bindNull because Android statements throw
            // IllegalArgumentException when bindString gets null; the same null branch repeats for
            // every nullable text column below.
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getId());
            }
            if (entity.getServiceId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getServiceId());
            }
            if (entity.getCommunityId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getCommunityId());
            }
            if (entity.getName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getName());
            }
            if (entity.getSummary() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getSummary());
            }
            if (entity.getDescription() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getDescription());
            }
            if (entity.getIcon() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getIcon());
            }
            // The cover image is stored as converter text, and a null result is written as NULL.
            // getForm and observeForms throw IllegalStateException whenever parseFile yields null,
            // so a form written that way cannot be read back through them.
            String _tmp = RequestDao.this.converters.fileToJson(entity.getCoverImage());
            if (_tmp == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, _tmp);
            }
            // Questions are written as text and may be NULL; the readers accept a null question
            // list, unlike policies and permissions.
            String _tmp_1 = RequestDao.this.converters.surveyQuestionsToJson(entity.getQuestions());
            if (_tmp_1 == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, _tmp_1);
            }
            // Policies become one text value; the readers throw when parsing yields null, so a
            // form read back always carries a non-null policy list.
            String _tmp_2 = RequestDao.this.converters.stringListToJson(entity.getPolicies());
            if (_tmp_2 == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, _tmp_2);
            }
            // Booleans are stored as integers: true writes 1 and false writes 0, and every reader
            // treats any non-zero value as true.
            int _tmp_3 = entity.isApprovalRequired() ? 1 : 0;
            statement.bindLong(11, (long) _tmp_3);
            // Permissions use the same string-list converter as policies and are likewise required
            // to parse to a non-null list on read.
            String _tmp_4 = RequestDao.this.converters.stringListToJson(entity.getPermissions());
            if (_tmp_4 == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, _tmp_4);
            }
         }
      };
      // Submission counterpart of the forms adapter, with REPLACE semantics, used by
      // insertSubmissions.
      this.__insertionAdapterOfRequestSubmission = new EntityInsertionAdapter<RequestSubmission>(__db) {
         @Override
         protected String createQuery() {
            // Nineteen placeholders in this order; the IGNORE adapter and the update adapter list
            // the same columns in the same order, so all three bind methods must change together
            // when a column is added or moved.
            return "INSERT OR REPLACE INTO `request_submissions` (`id`,`communityId`,`serviceId`,`requestForm`,`submissionNumber`,`submissionPrefix`,`submissionPrefixNumber`,`submissionAnswers`,`status`,`createdAt`,`account`,`company`,`filledInByAccount`,`filledInByCompany`,`permissions`,`transitions`,`isAssigned`,`approvalFlow`,`isMySubmission`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Fills all nineteen placeholders from one submission, converting nested objects through
         // converters and the status through toStatusString.
         @Override
         protected void bind(SupportSQLiteStatement statement, RequestSubmission entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getId());
            }
            if (entity.getCommunityId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getCommunityId());
            }
            if (entity.getServiceId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getServiceId());
            }
            // The whole nested RequestForm is serialised into this submission's requestForm
            // column, so each submission keeps its own copy; writes to request_forms rows do not
            // alter it.
            String _tmp = RequestDao.this.converters.requestFormToJson(entity.getRequestForm());
            if (_tmp == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, _tmp);
            }
            // submissionNumber is bound as a number with no null branch, widened from int to long;
            // readers take it back with getInt.
            statement.bindLong(5, (long) entity.getSubmissionNumber());
            if (entity.getSubmissionPrefix() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getSubmissionPrefix());
            }
            if (entity.getSubmissionPrefixNumber() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getSubmissionPrefixNumber());
            }
            // Answers may be written as NULL; readers pass that on as a null answer list without
            // throwing.
            String _tmp_1 = RequestDao.this.converters.surveyAnswersToJson(entity.getSubmissionAnswers());
            if (_tmp_1 == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, _tmp_1);
            }
            // Status is stored as text from toStatusString; WorkflowStatus.PENDING, for example,
            // is written as PENDING, the exact literal pageSubmissionsByService filters on. A null
            // status binds NULL, which no status filter in this class matches.
            if (entity.getStatus() == null) {
               statement.bindNull(9);
            } else {
               String _tmp_2 = RequestDao.this.toStatusString(entity.getStatus());
               statement.bindString(9, _tmp_2);
            }
            // createdAt is stored as the Long that dateToMillis returns and read back with
            // millisToDate; readers throw if that yields null, and the paging queries sort on this
            // stored number.
            Long _tmp_3 = RequestDao.this.converters.dateToMillis(entity.getCreatedAt());
            if (_tmp_3 == null) {
               statement.bindNull(10);
            } else {
               statement.bindLong(10, _tmp_3);
            }
            // Account is required on read: when parseAccount returns null for what is stored here,
            // every submission reader throws IllegalStateException.
            String _tmp_4 = RequestDao.this.converters.accountToJson(entity.getAccount());
            if (_tmp_4 == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, _tmp_4);
            }
            // Company follows the same rule as account: readers throw when parseCompany yields
            // null.
            String _tmp_5 = RequestDao.this.converters.companyToJson(entity.getCompany());
            if (_tmp_5 == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, _tmp_5);
            }
            // The filled-in-by account and company are optional; readers hand a null parse result
            // straight to the constructor.
            String _tmp_6 = RequestDao.this.converters.accountToJson(entity.getFilledInByAccount());
            if (_tmp_6 == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, _tmp_6);
            }
            String _tmp_7 = RequestDao.this.converters.companyToJson(entity.getFilledInByCompany());
            if (_tmp_7 == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, _tmp_7);
            }
            // Submission permissions share the string-list converter and must parse to a non-null
            // list on read.
            String _tmp_8 = RequestDao.this.converters.stringListToJson(entity.getPermissions());
            if (_tmp_8 == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, _tmp_8);
            }
            // Transitions are required on read; a null parse result makes every submission reader
            // throw.
            String _tmp_9 = RequestDao.this.converters.workflowTransitionsToJson(entity.getTransitions());
            if (_tmp_9 == null) {
               statement.bindNull(16);
            } else {
               statement.bindString(16, _tmp_9);
            }
            // isAssigned is written as 1 or 0; pageSubmissionsByService returns only rows where it
            // is 1.
            int _tmp_10 = entity.isAssigned() ? 1 : 0;
            statement.bindLong(17, (long) _tmp_10);
            // Approval flow is optional; readers accept a null list.
            String _tmp_11 = RequestDao.this.converters.approvalStepsToJson(entity.getApprovalFlow());
            if (_tmp_11 == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, _tmp_11);
            }
            // isMySubmission as 1 or 0 is what deleteForService, three of the paging queries and
            // the update WHERE clause match against, so a submission saved with the other flag
            // value does not appear in those calls.
            int _tmp_12 = entity.isMySubmission() ? 1 : 0;
            statement.bindLong(19, (long) _tmp_12);
         }
      };
      // Adapter used only by insertSubmissionReturningId; its binding mirrors the REPLACE adapter
      // field for field.
      this.__insertAdapterOfRequestSubmission = new EntityInsertionAdapter<RequestSubmission>(__db) {
         @Override
         protected String createQuery() {
            // With OR IGNORE, a row that would break a uniqueness or key constraint is skipped
            // without error instead of replacing the stored row, and the insert then reports -1 as
            // its row id.
            return "INSERT OR IGNORE INTO `request_submissions` (`id`,`communityId`,`serviceId`,`requestForm`,`submissionNumber`,`submissionPrefix`,`submissionPrefixNumber`,`submissionAnswers`,`status`,`createdAt`,`account`,`company`,`filledInByAccount`,`filledInByCompany`,`permissions`,`transitions`,`isAssigned`,`approvalFlow`,`isMySubmission`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Binding identical to the REPLACE adapter's; both must stay in step with the shared
         // column list.
         @Override
         protected void bind(SupportSQLiteStatement statement, RequestSubmission entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getId());
            }
            if (entity.getCommunityId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getCommunityId());
            }
            if (entity.getServiceId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getServiceId());
            }
            // Nested form copy, written the same way as in the REPLACE adapter.
            String _tmp = RequestDao.this.converters.requestFormToJson(entity.getRequestForm());
            if (_tmp == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, _tmp);
            }
            // Number bound without a null branch, as in the REPLACE adapter.
            statement.bindLong(5, (long) entity.getSubmissionNumber());
            if (entity.getSubmissionPrefix() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getSubmissionPrefix());
            }
            if (entity.getSubmissionPrefixNumber() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getSubmissionPrefixNumber());
            }
            String _tmp_1 = RequestDao.this.converters.surveyAnswersToJson(entity.getSubmissionAnswers());
            if (_tmp_1 == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, _tmp_1);
            }
            // Null status binds NULL; otherwise toStatusString turns the enum into its stored
            // name.
            if (entity.getStatus() == null) {
               statement.bindNull(9);
            } else {
               String _tmp_2 = RequestDao.this.toStatusString(entity.getStatus());
               statement.bindString(9, _tmp_2);
            }
            // Same createdAt conversion as the REPLACE adapter; readers later require it to
            // convert back to a non-null Date.
            Long _tmp_3 = RequestDao.this.converters.dateToMillis(entity.getCreatedAt());
            if (_tmp_3 == null) {
               statement.bindNull(10);
            } else {
               statement.bindLong(10, _tmp_3);
            }
            String _tmp_4 = RequestDao.this.converters.accountToJson(entity.getAccount());
            if (_tmp_4 == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, _tmp_4);
            }
            String _tmp_5 = RequestDao.this.converters.companyToJson(entity.getCompany());
            if (_tmp_5 == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, _tmp_5);
            }
            String _tmp_6 = RequestDao.this.converters.accountToJson(entity.getFilledInByAccount());
            if (_tmp_6 == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, _tmp_6);
            }
            String _tmp_7 = RequestDao.this.converters.companyToJson(entity.getFilledInByCompany());
            if (_tmp_7 == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, _tmp_7);
            }
            String _tmp_8 = RequestDao.this.converters.stringListToJson(entity.getPermissions());
            if (_tmp_8 == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, _tmp_8);
            }
            String _tmp_9 = RequestDao.this.converters.workflowTransitionsToJson(entity.getTransitions());
            if (_tmp_9 == null) {
               statement.bindNull(16);
            } else {
               statement.bindString(16, _tmp_9);
            }
            int _tmp_10 = entity.isAssigned() ? 1 : 0;
            statement.bindLong(17, (long) _tmp_10);
            // Optional approval flow, written as NULL when the converter yields null.
            String _tmp_11 = RequestDao.this.converters.approvalStepsToJson(entity.getApprovalFlow());
            if (_tmp_11 == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, _tmp_11);
            }
            // Flag written as 1 or 0; when the insert is ignored, the conflicting stored row keeps
            // all of its old columns, flag included.
            int _tmp_12 = entity.isMySubmission() ? 1 : 0;
            statement.bindLong(19, (long) _tmp_12);
         }
      };
      // Update adapter for forms, bound from an entity the same way as the forms insert adapter.
      this.__updateAdapterOfRequestForm = new EntityDeletionOrUpdateAdapter<RequestForm>(__db) {
         @Override
         protected String createQuery() {
            // Twelve SET placeholders followed by a thirteenth for WHERE id; OR ABORT makes a
            // constraint violation stop this statement, undo its own changes and raise an error,
            // while earlier statements in the transaction stay applied.
            return "UPDATE OR ABORT `request_forms` SET `id` = ?,`serviceId` = ?,`communityId` = ?,`name` = ?,`summary` = ?,`description` = ?,`icon` = ?,`coverImage` = ?,`questions` = ?,`policies` = ?,`isApprovalRequired` = ?,`permissions` = ? WHERE `id` = ?";
         }

         // Binds the same twelve values as the insert adapter, then the id again for the WHERE
         // clause.
         @Override
         protected void bind(SupportSQLiteStatement statement, RequestForm entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getId());
            }
            if (entity.getServiceId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getServiceId());
            }
            if (entity.getCommunityId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getCommunityId());
            }
            if (entity.getName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getName());
            }
            if (entity.getSummary() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getSummary());
            }
            if (entity.getDescription() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getDescription());
            }
            if (entity.getIcon() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getIcon());
            }
            String _tmp = RequestDao.this.converters.fileToJson(entity.getCoverImage());
            if (_tmp == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, _tmp);
            }
            String _tmp_1 = RequestDao.this.converters.surveyQuestionsToJson(entity.getQuestions());
            if (_tmp_1 == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, _tmp_1);
            }
            String _tmp_2 = RequestDao.this.converters.stringListToJson(entity.getPolicies());
            if (_tmp_2 == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, _tmp_2);
            }
            int _tmp_3 = entity.isApprovalRequired() ? 1 : 0;
            statement.bindLong(11, (long) _tmp_3);
            String _tmp_4 = RequestDao.this.converters.stringListToJson(entity.getPermissions());
            if (_tmp_4 == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, _tmp_4);
            }
            // Thirteenth placeholder repeats the id for WHERE; a null id binds NULL, and id = NULL
            // is never true in SQL, so nothing is updated.
            if (entity.getId() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, entity.getId());
            }
         }
      };
      // Update adapter for submissions, used by updateSubmission.
      this.__updateAdapterOfRequestSubmission = new EntityDeletionOrUpdateAdapter<RequestSubmission>(__db) {
         @Override
         protected String createQuery() {
            // Nineteen SET placeholders, then id and isMySubmission for WHERE. Both must match:
            // updating id x with the flag true changes only the row stored with x and 1.
            return "UPDATE OR ABORT `request_submissions` SET `id` = ?,`communityId` = ?,`serviceId` = ?,`requestForm` = ?,`submissionNumber` = ?,`submissionPrefix` = ?,`submissionPrefixNumber` = ?,`submissionAnswers` = ?,`status` = ?,`createdAt` = ?,`account` = ?,`company` = ?,`filledInByAccount` = ?,`filledInByCompany` = ?,`permissions` = ?,`transitions` = ?,`isAssigned` = ?,`approvalFlow` = ?,`isMySubmission` = ? WHERE `id` = ? AND `isMySubmission` = ?";
         }

         // Binds the nineteen values as the insert adapters do, then the two WHERE values.
         @Override
         protected void bind(SupportSQLiteStatement statement, RequestSubmission entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getId());
            }
            if (entity.getCommunityId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getCommunityId());
            }
            if (entity.getServiceId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getServiceId());
            }
            // The nested form is serialised again, so updating a submission also replaces its
            // stored form copy.
            String _tmp = RequestDao.this.converters.requestFormToJson(entity.getRequestForm());
            if (_tmp == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, _tmp);
            }
            statement.bindLong(5, (long) entity.getSubmissionNumber());
            if (entity.getSubmissionPrefix() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getSubmissionPrefix());
            }
            if (entity.getSubmissionPrefixNumber() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getSubmissionPrefixNumber());
            }
            String _tmp_1 = RequestDao.this.converters.surveyAnswersToJson(entity.getSubmissionAnswers());
            if (_tmp_1 == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, _tmp_1);
            }
            // Status goes through toStatusString, as on insert.
            if (entity.getStatus() == null) {
               statement.bindNull(9);
            } else {
               String _tmp_2 = RequestDao.this.toStatusString(entity.getStatus());
               statement.bindString(9, _tmp_2);
            }
            Long _tmp_3 = RequestDao.this.converters.dateToMillis(entity.getCreatedAt());
            if (_tmp_3 == null) {
               statement.bindNull(10);
            } else {
               statement.bindLong(10, _tmp_3);
            }
            String _tmp_4 = RequestDao.this.converters.accountToJson(entity.getAccount());
            if (_tmp_4 == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, _tmp_4);
            }
            String _tmp_5 = RequestDao.this.converters.companyToJson(entity.getCompany());
            if (_tmp_5 == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, _tmp_5);
            }
            String _tmp_6 = RequestDao.this.converters.accountToJson(entity.getFilledInByAccount());
            if (_tmp_6 == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, _tmp_6);
            }
            String _tmp_7 = RequestDao.this.converters.companyToJson(entity.getFilledInByCompany());
            if (_tmp_7 == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, _tmp_7);
            }
            String _tmp_8 = RequestDao.this.converters.stringListToJson(entity.getPermissions());
            if (_tmp_8 == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, _tmp_8);
            }
            String _tmp_9 = RequestDao.this.converters.workflowTransitionsToJson(entity.getTransitions());
            if (_tmp_9 == null) {
               statement.bindNull(16);
            } else {
               statement.bindString(16, _tmp_9);
            }
            int _tmp_10 = entity.isAssigned() ? 1 : 0;
            statement.bindLong(17, (long) _tmp_10);
            String _tmp_11 = RequestDao.this.converters.approvalStepsToJson(entity.getApprovalFlow());
            if (_tmp_11 == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, _tmp_11);
            }
            // The flag as a SET value.
            int _tmp_12 = entity.isMySubmission() ? 1 : 0;
            statement.bindLong(19, (long) _tmp_12);
            // WHERE id; a null id matches no row.
            if (entity.getId() == null) {
               statement.bindNull(20);
            } else {
               statement.bindString(20, entity.getId());
            }
            // The flag is bound a second time for WHERE, from the same entity, so the update never
            // moves a row from one flag value to the other: an entity saying true only touches a
            // row already stored with 1, and a row stored with 0 stays unchanged.
            int _tmp_13 = entity.isMySubmission() ? 1 : 0;
            statement.bindLong(21, (long) _tmp_13);
         }
      };
      // Shared statement reused across calls when it is free; every acquire must be paired with a
      // release.
      this.__preparedStmtOfDeleteSubmissions = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Two parameters: the service id, then the flag as 1 or 0.
            return "DELETE FROM request_submissions WHERE serviceId = ? AND isMySubmission = ?";
         }
      };
      // Shared statement that removes all forms of one service.
      this.__preparedStmtOfClearForms = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // One parameter; forms carry no flag, so every form of the service is removed.
            return "DELETE FROM request_forms WHERE serviceId = ?";
         }
      };
   }

   /**
    * No converter classes are requested from the database; every conversion goes through the
    * converters field instead.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Inserts a batch of forms in one transaction, replacing conflicting rows; an exception from
    * any element rolls back the whole batch, and an empty list commits nothing.
    */
   @Override
   public void insertForms(final List<RequestForm> forms) {
      // Room's check that this blocking call is not made from inside a suspending transaction,
      // such as the one insertSubmission opens with withTransaction; it throws when that is the
      // case.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      try {
         // insert binds and runs the forms adapter once per element, all inside the open
         // transaction.
         this.__insertionAdapterOfRequestForm.insert(forms);
         // Marks success before endTransaction; if an exception skips this line, endTransaction
         // rolls everything back.
         this.__db.setTransactionSuccessful();
      } finally {
         // Always ends the transaction, committing only when it was marked successful.
         this.__db.endTransaction();
      }
   }

   /**
    * Batch version for submissions with REPLACE semantics, so each row in conflict is replaced by
    * the incoming values.
    */
   @Override
   public void insertSubmissions(final List<RequestSubmission> submissions) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      try {
         // Runs the REPLACE adapter for every element inside the one transaction.
         this.__insertionAdapterOfRequestSubmission.insert(submissions);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }
   }

   /**
    * The block gets its own continuation __cont from withTransaction, and that, not $completion,
    * is what upsertSubmissionInternal must resume; the returned object is the suspend result
    * handed back to the caller.
    */
   @Override
   public java.lang.Object insertSubmission(final RequestSubmission submission,
       final Continuation<? super Unit> $completion) {
      // withTransaction keeps the transaction open across the suspending default body. Every read
      // and write in insertSubmission then commits or rolls back as one unit.
      return RoomDatabaseKt.withTransaction(__db, (__cont) -> upsertSubmissionInternal(submission, __cont), $completion);
   }

   /**
    * Suspend insert that keeps any conflicting stored row and returns the new row id, or -1 when
    * the insert was ignored.
    */
   @Override
   public java.lang.Object insertSubmissionReturningId(final RequestSubmission submission,
       final Continuation<? super Long> $completion) {
      // true asks Room to run the callable in a transaction context, on its transaction executor
      // unless one is already active.
      return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            // Explicit transaction around the single insert, committed only when
            // setTransactionSuccessful is reached.
            __db.beginTransaction();
            try {
               // SQLite's row id for an inserted row; when OR IGNORE skips the row, the value is
               // -1.
               long _result = __insertAdapterOfRequestSubmission.insertAndReturnId(submission);
               __db.setTransactionSuccessful();
               return _result;
            } finally {
               __db.endTransaction();
            }
          }
      }, $completion);
   }

   /**
    * Suspend update matched on id and flag; resolves to Unit whether or not a row matched.
    */
   @Override
   public java.lang.Object updateSubmission(final RequestSubmission submission,
       final Continuation<? super Unit> $completion) {
      // Runs in a transaction context, like insertSubmissionReturningId.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // handle binds and runs the UPDATE; the count of changed rows it returns is not
               // passed on, so callers cannot tell whether a row matched.
               __updateAdapterOfRequestSubmission.handle(submission);
               __db.setTransactionSuccessful();
               // Unit is what a suspend function returning nothing resumes with.
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
          }
      }, $completion);
   }

   /**
    * Wraps RequestFormsDao's default refreshForms body in one blocking transaction, so all reads
    * and writes it makes through this DAO commit or roll back together.
    */
   @Override
   public void refreshForms(final List<RequestForm> forms, final String serviceId) {
      // Room transactions nest: a method of this DAO that the default body calls and that begins
      // its own transaction joins this one, and nothing commits until this outer endTransaction.
      this.__db.beginTransaction();
      try {
         // Passes this instance so the default body runs against this class's statements and
         // adapters.
         RequestFormsDao.DefaultImpls.refreshForms(RequestDao.this, forms, serviceId);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }
   }

   /**
    * Deletes the submissions of one service that carry one flag value, in a short transaction.
    */
   @Override
   public void deleteForService(final String serviceId, final boolean isMySubmission) {
      // Same suspending-transaction check as insertForms.
      this.__db.assertNotSuspendingTransaction();
      // Takes the shared DELETE; it must go back even if the delete throws, which the finally
      // block does.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteSubmissions.acquire();
      int _argIndex = 1;
      // A null service id binds NULL, and serviceId = NULL matches no row, so nothing is deleted.
      if (serviceId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, serviceId);
      }
      // The flag is stored as 1 or 0, so deleteForService(id, true) removes only rows stored with
      // 1. The other set for the same service is kept.
      _argIndex = 2;
      // Example: deleteForService("s", false) binds 0 and removes only rows of service s stored
      // with isMySubmission 0.
      int _tmp = isMySubmission ? 1 : 0;
      _stmt.bindLong(_argIndex, (long) _tmp);
      // Parameters are bound before the transaction starts; only the execution itself is
      // transactional.
      this.__db.beginTransaction();
      try {
         // Runs the DELETE; the number of removed rows is ignored.
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         // Returns the statement for reuse; this runs even when the delete throws.
         this.__preparedStmtOfDeleteSubmissions.release(_stmt);
      }
   }

   /**
    * Deletes every form of one service in its own transaction.
    */
   @Override
   public void clearForms(final String serviceId) {
      this.__db.assertNotSuspendingTransaction();
      // Same acquire, bind, execute and release steps as deleteForService, with one parameter.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfClearForms.acquire();
      int _argIndex = 1;
      // As in deleteForService, a null serviceId matches no rows, so nothing is cleared.
      if (serviceId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, serviceId);
      }
      // Transaction around the single DELETE, committed only if no exception occurs.
      this.__db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         // Hands the statement back for the next clearForms call, also on failure.
         this.__preparedStmtOfClearForms.release(_stmt);
      }
   }

   /**
    * Returns a Flow that emits the form with this id, or null when none exists, and emits again
    * after each change to request_forms.
    */
   @Override
   public Flow<RequestForm> getForm(final String id) {
      // Matches on id with no LIMIT; the reader keeps only the first row.
      final String _sql = "SELECT * FROM request_forms WHERE id = ?";
      // Takes a pooled query object with room for one argument; it is held for the Flow's whole
      // lifetime and returned in finalize.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null id binds NULL, which matches nothing, so the Flow emits null.
      if (id == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, id);
      }
      // false runs each query outside a transaction; the table list tells Room which table's
      // invalidations rerun the callable, so writes to request_submissions never trigger it.
      return CoroutinesRoom.createFlow(__db, false, new String[] {
        "request_forms"
      }, new Callable<RequestForm>() {
         @Override
         public RequestForm call() throws Exception {
            // Each run opens a fresh cursor on the same bound statement; no cancellation signal is
            // passed.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // Columns are found by name, so the position of each column in SELECT * does not
               // matter; a missing column throws IllegalArgumentException.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
               final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
               final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
               final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
               final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
               final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
               final int _cursorIndexOfPolicies = CursorUtil.getColumnIndexOrThrow(_cursor, "policies");
               final int _cursorIndexOfIsApprovalRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isApprovalRequired");
               final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
               final RequestForm _result;
               // Only the first row is read; an empty result yields null.
               if (_cursor.moveToFirst()) {
                  final String _tmpId;
                  // Each text column reads as null when stored as SQL NULL, otherwise as its
                  // string.
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getString(_cursorIndexOfId);
                  }
                  final String _tmpServiceId;
                  if (_cursor.isNull(_cursorIndexOfServiceId)) {
                     _tmpServiceId = null;
                  } else {
                     _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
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
                  final String _tmpSummary;
                  if (_cursor.isNull(_cursorIndexOfSummary)) {
                     _tmpSummary = null;
                  } else {
                     _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                  }
                  final String _tmpDescription;
                  if (_cursor.isNull(_cursorIndexOfDescription)) {
                     _tmpDescription = null;
                  } else {
                     _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  }
                  final String _tmpIcon;
                  if (_cursor.isNull(_cursorIndexOfIcon)) {
                     _tmpIcon = null;
                  } else {
                     _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                  }
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfCoverImage)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfCoverImage);
                  }
                  // A null File from parseFile aborts the whole emission with
                  // IllegalStateException rather than producing a form without a cover.
                  final File _tmpCoverImage = converters.parseFile(_tmp);
                  if (_tmpCoverImage == null) {
                     throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.File, but it was null.");
                  }
                  final String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfQuestions)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getString(_cursorIndexOfQuestions);
                  }
                  // Questions may stay null; no check follows.
                  final List<SurveyQuestion> _tmpQuestions = converters.parseSurveyQuestions(_tmp_1);
                  final String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfPolicies)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getString(_cursorIndexOfPolicies);
                  }
                  // Policies must parse to a list; null throws.
                  final List<String> _tmpPolicies = converters.parseStringList(_tmp_2);
                  if (_tmpPolicies == null) {
                     throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                  }
                  final boolean _tmpIsApprovalRequired;
                  final int _tmp_3;
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsApprovalRequired);
                  // Non-zero means true: a stored 1 reads as true and 0 as false.
                  _tmpIsApprovalRequired = _tmp_3 != 0;
                  final String _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfPermissions)) {
                     _tmp_4 = null;
                  } else {
                     _tmp_4 = _cursor.getString(_cursorIndexOfPermissions);
                  }
                  // Permissions likewise must parse to a non-null list.
                  final List<String> _tmpPermissions = converters.parseStringList(_tmp_4);
                  if (_tmpPermissions == null) {
                     throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                  }
                  // Constructor arguments follow the same order as the table columns in the insert
                  // SQL.
                  _result = new RequestForm(_tmpId,_tmpServiceId,_tmpCommunityId,_tmpName,_tmpSummary,_tmpDescription,_tmpIcon,_tmpCoverImage,_tmpQuestions,_tmpPolicies,_tmpIsApprovalRequired,_tmpPermissions);
               } else {
                  _result = null;
               }
               // The value this run emits into the Flow.
               return _result;
            } finally {
               // The cursor is closed after every run, even when a converter check throws.
               _cursor.close();
            }
          }

         // Every rerun reuses the bound statement, so it goes back to the pool only once the
         // callable itself is collected.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * LiveData of all forms of one service, refreshed whenever request_forms changes.
    */
   @Override
   public LiveData<List<RequestForm>> observeForms(final String serviceId) {
         {
            // No ORDER BY, so forms come in whatever order SQLite returns them.
            final String _sql = "SELECT * FROM request_forms WHERE serviceId = ?";
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
            int _argIndex = 1;
            if (serviceId == null) {
               _statement.bindNull(_argIndex);
            } else {
               _statement.bindString(_argIndex, serviceId);
            }
            // The invalidation tracker reruns the callable while the LiveData is observed; false
            // means no transaction around each query.
            return __db.getInvalidationTracker().createLiveData(new String[]{
                    "request_forms"}, false, new Callable<List<RequestForm>>() {
               @Override
               public List<RequestForm> call() throws Exception {
                  // Fresh cursor for every refresh.
                  final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                  try {
                     final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                     final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
                     final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
                     final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                     final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
                     final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                     final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                     final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
                     final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
                     final int _cursorIndexOfPolicies = CursorUtil.getColumnIndexOrThrow(_cursor, "policies");
                     final int _cursorIndexOfIsApprovalRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isApprovalRequired");
                     final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                     // List sized to the row count up front; an empty result gives an empty list,
                     // never null.
                     final List<RequestForm> _result = new ArrayList<RequestForm>(_cursor.getCount());
                     // Every row becomes one RequestForm under the same null rules as getForm.
                     while (_cursor.moveToNext()) {
                        final RequestForm _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                           _tmpId = null;
                        } else {
                           _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpServiceId;
                        if (_cursor.isNull(_cursorIndexOfServiceId)) {
                           _tmpServiceId = null;
                        } else {
                           _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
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
                        final String _tmpSummary;
                        if (_cursor.isNull(_cursorIndexOfSummary)) {
                           _tmpSummary = null;
                        } else {
                           _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                           _tmpDescription = null;
                        } else {
                           _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                           _tmpIcon = null;
                        } else {
                           _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCoverImage)) {
                           _tmp = null;
                        } else {
                           _tmp = _cursor.getString(_cursorIndexOfCoverImage);
                        }
                        // Same non-null cover rule as getForm; one bad row makes the whole refresh
                        // throw, so no partial list is delivered.
                        final File _tmpCoverImage = converters.parseFile(_tmp);
                        if (_tmpCoverImage == null) {
                           throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.File, but it was null.");
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfQuestions)) {
                           _tmp_1 = null;
                        } else {
                           _tmp_1 = _cursor.getString(_cursorIndexOfQuestions);
                        }
                        // Questions stay optional here too.
                        final List<SurveyQuestion> _tmpQuestions = converters.parseSurveyQuestions(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfPolicies)) {
                           _tmp_2 = null;
                        } else {
                           _tmp_2 = _cursor.getString(_cursorIndexOfPolicies);
                        }
                        // Policies are required, as in getForm.
                        final List<String> _tmpPolicies = converters.parseStringList(_tmp_2);
                        if (_tmpPolicies == null) {
                           throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        }
                        final boolean _tmpIsApprovalRequired;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsApprovalRequired);
                        _tmpIsApprovalRequired = _tmp_3 != 0;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                           _tmp_4 = null;
                        } else {
                           _tmp_4 = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        // Permissions are required, as in getForm.
                        final List<String> _tmpPermissions = converters.parseStringList(_tmp_4);
                        if (_tmpPermissions == null) {
                           throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        }
                        // Built in table column order.
                        _item = new RequestForm(_tmpId,_tmpServiceId,_tmpCommunityId,_tmpName,_tmpSummary,_tmpDescription,_tmpIcon,_tmpCoverImage,_tmpQuestions,_tmpPolicies,_tmpIsApprovalRequired,_tmpPermissions);
                        _result.add(_item);
                     }
                     // The full list for this refresh.
                     return _result;
                  } finally {
                     _cursor.close();
                  }
               }

               // Returns the pooled query once the callable is collected, since every refresh
               // reuses it.
               @Override
               protected void finalize() {
                  _statement.release();
               }
            });
         }
   }

   /**
    * One-shot suspend lookup of a submission by id; resolves to null when no row matches.
    */
   @Override
   public java.lang.Object getSubmissionById(final String id,
       final Continuation<? super RequestSubmission> $completion) {
      // LIMIT 1 stops at the first match.
      final String _sql = "SELECT * FROM request_submissions WHERE id = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null id matches nothing and yields null.
      if (id == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, id);
      }
      // Lets cancelling the calling coroutine interrupt the running query.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // false: runs without a transaction, on Room's query executor unless a transaction is
      // already active.
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RequestSubmission>() {
         @Override
         public RequestSubmission call() throws Exception {
            // Fresh cursor; both it and the statement are released after this single run.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // Nineteen column lookups by name, done once before reading.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
               final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
               final int _cursorIndexOfRequestForm = CursorUtil.getColumnIndexOrThrow(_cursor, "requestForm");
               final int _cursorIndexOfSubmissionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionNumber");
               final int _cursorIndexOfSubmissionPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionPrefix");
               final int _cursorIndexOfSubmissionPrefixNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionPrefixNumber");
               final int _cursorIndexOfSubmissionAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionAnswers");
               final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
               final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
               final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
               final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByAccount");
               final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByCompany");
               final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
               final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(_cursor, "transitions");
               final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssigned");
               final int _cursorIndexOfApprovalFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalFlow");
               final int _cursorIndexOfIsMySubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "isMySubmission");
               final RequestSubmission _result;
               // Only the first row is considered.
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
                  final String _tmpServiceId;
                  if (_cursor.isNull(_cursorIndexOfServiceId)) {
                     _tmpServiceId = null;
                  } else {
                     _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                  }
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfRequestForm)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfRequestForm);
                  }
                  // The stored form copy must parse; a null result throws IllegalStateException
                  // and no submission is returned.
                  final RequestForm _tmpRequestForm = converters.parseRequestForm(_tmp);
                  if (_tmpRequestForm == null) {
                     throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.RequestForm, but it was null.");
                  }
                  final int _tmpSubmissionNumber;
                  // Read as an int, matching the long the adapters wrote for values within int
                  // range.
                  _tmpSubmissionNumber = _cursor.getInt(_cursorIndexOfSubmissionNumber);
                  final String _tmpSubmissionPrefix;
                  if (_cursor.isNull(_cursorIndexOfSubmissionPrefix)) {
                     _tmpSubmissionPrefix = null;
                  } else {
                     _tmpSubmissionPrefix = _cursor.getString(_cursorIndexOfSubmissionPrefix);
                  }
                  final String _tmpSubmissionPrefixNumber;
                  if (_cursor.isNull(_cursorIndexOfSubmissionPrefixNumber)) {
                     _tmpSubmissionPrefixNumber = null;
                  } else {
                     _tmpSubmissionPrefixNumber = _cursor.getString(_cursorIndexOfSubmissionPrefixNumber);
                  }
                  final String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfSubmissionAnswers)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getString(_cursorIndexOfSubmissionAnswers);
                  }
                  // Answers may be null.
                  final List<SurveyAnswer> _tmpSubmissionAnswers = converters.parseSurveyAnswers(_tmp_1);
                  final WorkflowStatus _tmpStatus;
                  final String _tmp_2;
                  // Status is read without a null check; parseStatus turns a null string into a
                  // null status and throws IllegalArgumentException on text it does not know.
                  _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
                  _tmpStatus = parseStatus(_tmp_2);
                  final Date _tmpCreatedAt;
                  final Long _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                     _tmp_3 = null;
                  } else {
                     _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
                  }
                  // createdAt must convert to a Date; otherwise the lookup throws.
                  _tmpCreatedAt = converters.millisToDate(_tmp_3);
                  if (_tmpCreatedAt == null) {
                     throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                  }
                  final Account _tmpAccount;
                  final String _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfAccount)) {
                     _tmp_4 = null;
                  } else {
                     _tmp_4 = _cursor.getString(_cursorIndexOfAccount);
                  }
                  // Account is required; a null parse result throws.
                  _tmpAccount = converters.parseAccount(_tmp_4);
                  if (_tmpAccount == null) {
                     throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
                  }
                  final Company _tmpCompany;
                  final String _tmp_5;
                  if (_cursor.isNull(_cursorIndexOfCompany)) {
                     _tmp_5 = null;
                  } else {
                     _tmp_5 = _cursor.getString(_cursorIndexOfCompany);
                  }
                  _tmpCompany = converters.parseCompany(_tmp_5);
                  if (_tmpCompany == null) {
                     throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
                  }
                  final Account _tmpFilledInByAccount;
                  final String _tmp_6;
                  if (_cursor.isNull(_cursorIndexOfFilledInByAccount)) {
                     _tmp_6 = null;
                  } else {
                     _tmp_6 = _cursor.getString(_cursorIndexOfFilledInByAccount);
                  }
                  // The filled-in-by account is optional.
                  _tmpFilledInByAccount = converters.parseAccount(_tmp_6);
                  final Company _tmpFilledInByCompany;
                  final String _tmp_7;
                  if (_cursor.isNull(_cursorIndexOfFilledInByCompany)) {
                     _tmp_7 = null;
                  } else {
                     _tmp_7 = _cursor.getString(_cursorIndexOfFilledInByCompany);
                  }
                  // The filled-in-by company is optional.
                  _tmpFilledInByCompany = converters.parseCompany(_tmp_7);
                  final List<String> _tmpPermissions;
                  final String _tmp_8;
                  if (_cursor.isNull(_cursorIndexOfPermissions)) {
                     _tmp_8 = null;
                  } else {
                     _tmp_8 = _cursor.getString(_cursorIndexOfPermissions);
                  }
                  // Permissions are required.
                  _tmpPermissions = converters.parseStringList(_tmp_8);
                  if (_tmpPermissions == null) {
                     throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                  }
                  final List<WorkflowTransition> _tmpTransitions;
                  final String _tmp_9;
                  if (_cursor.isNull(_cursorIndexOfTransitions)) {
                     _tmp_9 = null;
                  } else {
                     _tmp_9 = _cursor.getString(_cursorIndexOfTransitions);
                  }
                  // Transitions are required.
                  _tmpTransitions = converters.parseWorkflowTransitions(_tmp_9);
                  if (_tmpTransitions == null) {
                     throw new IllegalStateException("Expected non-null java.util.List<com.ixretec.ixretec.api.model.WorkflowTransition>, but it was null.");
                  }
                  final boolean _tmpIsAssigned;
                  final int _tmp_10;
                  _tmp_10 = _cursor.getInt(_cursorIndexOfIsAssigned);
                  // isAssigned: non-zero reads as true.
                  _tmpIsAssigned = _tmp_10 != 0;
                  final List<WorkflowSubjectApprovalStep> _tmpApprovalFlow;
                  final String _tmp_11;
                  if (_cursor.isNull(_cursorIndexOfApprovalFlow)) {
                     _tmp_11 = null;
                  } else {
                     _tmp_11 = _cursor.getString(_cursorIndexOfApprovalFlow);
                  }
                  // Approval flow is optional.
                  _tmpApprovalFlow = converters.parseApprovalSteps(_tmp_11);
                  final boolean _tmpIsMySubmission;
                  final int _tmp_12;
                  _tmp_12 = _cursor.getInt(_cursorIndexOfIsMySubmission);
                  _tmpIsMySubmission = _tmp_12 != 0;
                  // Constructor arguments in table column order.
                  _result = new RequestSubmission(_tmpId,_tmpCommunityId,_tmpServiceId,_tmpRequestForm,_tmpSubmissionNumber,_tmpSubmissionPrefix,_tmpSubmissionPrefixNumber,_tmpSubmissionAnswers,_tmpStatus,_tmpCreatedAt,_tmpAccount,_tmpCompany,_tmpFilledInByAccount,_tmpFilledInByCompany,_tmpPermissions,_tmpTransitions,_tmpIsAssigned,_tmpApprovalFlow,_tmpIsMySubmission);
               } else {
                  // No row: null.
                  _result = null;
               }
               return _result;
            } finally {
               _cursor.close();
               // Released here because this callable runs only once.
               _statement.release();
            }
          }
      }, $completion);
   }

   /**
    * Flow of the submission with this id, emitted again after any write to request_submissions,
    * even writes to other rows.
    */
   @Override
   public Flow<RequestSubmission> observeSubmission(final String id) {
      // No LIMIT; the reader takes the first row.
      final String _sql = "SELECT * FROM request_submissions WHERE id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (id == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, id);
      }
      // Watches only request_submissions; edits to request_forms do not cause a new emission.
      return CoroutinesRoom.createFlow(__db, false, new String[] {
        "request_submissions"
      }, new Callable<RequestSubmission>() {
         // Returns the pooled query once the callable is collected, since every new emission
         // reuses the bound statement; placing it before call has no effect on behaviour.
         @Override
         protected void finalize() {
            _statement.release();
         }

         @Override
         public RequestSubmission call() throws Exception {
            // Each new emission reads from a fresh cursor.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
               final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
               final int _cursorIndexOfRequestForm = CursorUtil.getColumnIndexOrThrow(_cursor, "requestForm");
               final int _cursorIndexOfSubmissionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionNumber");
               final int _cursorIndexOfSubmissionPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionPrefix");
               final int _cursorIndexOfSubmissionPrefixNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionPrefixNumber");
               final int _cursorIndexOfSubmissionAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionAnswers");
               final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
               final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
               final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
               final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByAccount");
               final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByCompany");
               final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
               final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(_cursor, "transitions");
               final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssigned");
               final int _cursorIndexOfApprovalFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalFlow");
               final int _cursorIndexOfIsMySubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "isMySubmission");
               final RequestSubmission _result;
               // If several rows carry this id, only the first SQLite returns is emitted; none
               // gives null.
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
                  final String _tmpServiceId;
                  if (_cursor.isNull(_cursorIndexOfServiceId)) {
                     _tmpServiceId = null;
                  } else {
                     _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                  }
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfRequestForm)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfRequestForm);
                  }
                  // Same parsing rules as getSubmissionById: form, date, account, company,
                  // permissions and transitions are required.
                  final RequestForm _tmpRequestForm = converters.parseRequestForm(_tmp);
                  if (_tmpRequestForm == null) {
                     throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.RequestForm, but it was null.");
                  }
                  final int _tmpSubmissionNumber;
                  _tmpSubmissionNumber = _cursor.getInt(_cursorIndexOfSubmissionNumber);
                  final String _tmpSubmissionPrefix;
                  if (_cursor.isNull(_cursorIndexOfSubmissionPrefix)) {
                     _tmpSubmissionPrefix = null;
                  } else {
                     _tmpSubmissionPrefix = _cursor.getString(_cursorIndexOfSubmissionPrefix);
                  }
                  final String _tmpSubmissionPrefixNumber;
                  if (_cursor.isNull(_cursorIndexOfSubmissionPrefixNumber)) {
                     _tmpSubmissionPrefixNumber = null;
                  } else {
                     _tmpSubmissionPrefixNumber = _cursor.getString(_cursorIndexOfSubmissionPrefixNumber);
                  }
                  final String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfSubmissionAnswers)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getString(_cursorIndexOfSubmissionAnswers);
                  }
                  final List<SurveyAnswer> _tmpSubmissionAnswers = converters.parseSurveyAnswers(_tmp_1);
                  final WorkflowStatus _tmpStatus;
                  final String _tmp_2;
                  _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
                  // Unknown status text throws and ends the Flow with that exception for its
                  // collector.
                  _tmpStatus = parseStatus(_tmp_2);
                  final Date _tmpCreatedAt;
                  final Long _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                     _tmp_3 = null;
                  } else {
                     _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
                  }
                  // createdAt must convert to a non-null Date.
                  _tmpCreatedAt = converters.millisToDate(_tmp_3);
                  if (_tmpCreatedAt == null) {
                     throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                  }
                  final Account _tmpAccount;
                  final String _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfAccount)) {
                     _tmp_4 = null;
                  } else {
                     _tmp_4 = _cursor.getString(_cursorIndexOfAccount);
                  }
                  _tmpAccount = converters.parseAccount(_tmp_4);
                  if (_tmpAccount == null) {
                     throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
                  }
                  final Company _tmpCompany;
                  final String _tmp_5;
                  if (_cursor.isNull(_cursorIndexOfCompany)) {
                     _tmp_5 = null;
                  } else {
                     _tmp_5 = _cursor.getString(_cursorIndexOfCompany);
                  }
                  _tmpCompany = converters.parseCompany(_tmp_5);
                  if (_tmpCompany == null) {
                     throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
                  }
                  final Account _tmpFilledInByAccount;
                  final String _tmp_6;
                  if (_cursor.isNull(_cursorIndexOfFilledInByAccount)) {
                     _tmp_6 = null;
                  } else {
                     _tmp_6 = _cursor.getString(_cursorIndexOfFilledInByAccount);
                  }
                  // Optional filled-in-by account, as in getSubmissionById.
                  _tmpFilledInByAccount = converters.parseAccount(_tmp_6);
                  final Company _tmpFilledInByCompany;
                  final String _tmp_7;
                  if (_cursor.isNull(_cursorIndexOfFilledInByCompany)) {
                     _tmp_7 = null;
                  } else {
                     _tmp_7 = _cursor.getString(_cursorIndexOfFilledInByCompany);
                  }
                  _tmpFilledInByCompany = converters.parseCompany(_tmp_7);
                  final List<String> _tmpPermissions;
                  final String _tmp_8;
                  if (_cursor.isNull(_cursorIndexOfPermissions)) {
                     _tmp_8 = null;
                  } else {
                     _tmp_8 = _cursor.getString(_cursorIndexOfPermissions);
                  }
                  _tmpPermissions = converters.parseStringList(_tmp_8);
                  if (_tmpPermissions == null) {
                     throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                  }
                  final List<WorkflowTransition> _tmpTransitions;
                  final String _tmp_9;
                  if (_cursor.isNull(_cursorIndexOfTransitions)) {
                     _tmp_9 = null;
                  } else {
                     _tmp_9 = _cursor.getString(_cursorIndexOfTransitions);
                  }
                  _tmpTransitions = converters.parseWorkflowTransitions(_tmp_9);
                  if (_tmpTransitions == null) {
                     throw new IllegalStateException("Expected non-null java.util.List<com.ixretec.ixretec.api.model.WorkflowTransition>, but it was null.");
                  }
                  final boolean _tmpIsAssigned;
                  final int _tmp_10;
                  _tmp_10 = _cursor.getInt(_cursorIndexOfIsAssigned);
                  _tmpIsAssigned = _tmp_10 != 0;
                  final List<WorkflowSubjectApprovalStep> _tmpApprovalFlow;
                  final String _tmp_11;
                  if (_cursor.isNull(_cursorIndexOfApprovalFlow)) {
                     _tmp_11 = null;
                  } else {
                     _tmp_11 = _cursor.getString(_cursorIndexOfApprovalFlow);
                  }
                  _tmpApprovalFlow = converters.parseApprovalSteps(_tmp_11);
                  final boolean _tmpIsMySubmission;
                  final int _tmp_12;
                  _tmp_12 = _cursor.getInt(_cursorIndexOfIsMySubmission);
                  _tmpIsMySubmission = _tmp_12 != 0;
                  // Built in table column order.
                  _result = new RequestSubmission(_tmpId,_tmpCommunityId,_tmpServiceId,_tmpRequestForm,_tmpSubmissionNumber,_tmpSubmissionPrefix,_tmpSubmissionPrefixNumber,_tmpSubmissionAnswers,_tmpStatus,_tmpCreatedAt,_tmpAccount,_tmpCompany,_tmpFilledInByAccount,_tmpFilledInByCompany,_tmpPermissions,_tmpTransitions,_tmpIsAssigned,_tmpApprovalFlow,_tmpIsMySubmission);
               } else {
                  // Null is emitted when the id is absent, for example after deleteForService
                  // removed its row.
                  _result = null;
               }
               return _result;
            } finally {
               // Cursor closed on each run; the statement is kept for later runs.
               _cursor.close();
            }
          }
      });
   }

   /**
    * Pages all submissions of one service that carry one flag value.
    */
   @Override
   public PagingSource<Integer, RequestSubmission> pageSubmissions(final String serviceId, final boolean isMySubmission) {
      // No ORDER BY, so page order is whatever SQLite returns.
      final String _sql = "SELECT * FROM request_submissions WHERE serviceId = ? AND isMySubmission = ?";
      // Two bind slots: service id and flag.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (serviceId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, serviceId);
      }
      _argIndex = 2;
      // Flag bound as 1 or 0; true pages only rows stored with 1.
      final int _tmp = isMySubmission ? 1 : 0;
      _statement.bindLong(_argIndex, (long) _tmp);
      // Room's limit/offset paging source; the table name makes it invalidate when
      // request_submissions changes, and each load runs the bound query with its own LIMIT and
      // OFFSET.
      return new LimitOffsetPagingSource<RequestSubmission>(_statement, __db, "request_submissions") {
         @Override
         protected List<RequestSubmission> convertRows(final Cursor cursor) {
            // Called with the cursor of one page; turns each row into a RequestSubmission.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
            final int _cursorIndexOfRequestForm = CursorUtil.getColumnIndexOrThrow(cursor, "requestForm");
            final int _cursorIndexOfSubmissionNumber = CursorUtil.getColumnIndexOrThrow(cursor, "submissionNumber");
            final int _cursorIndexOfSubmissionPrefix = CursorUtil.getColumnIndexOrThrow(cursor, "submissionPrefix");
            final int _cursorIndexOfSubmissionPrefixNumber = CursorUtil.getColumnIndexOrThrow(cursor, "submissionPrefixNumber");
            final int _cursorIndexOfSubmissionAnswers = CursorUtil.getColumnIndexOrThrow(cursor, "submissionAnswers");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
            final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByAccount");
            final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByCompany");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
            final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(cursor, "transitions");
            final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(cursor, "isAssigned");
            final int _cursorIndexOfApprovalFlow = CursorUtil.getColumnIndexOrThrow(cursor, "approvalFlow");
            final int _cursorIndexOfIsMySubmission = CursorUtil.getColumnIndexOrThrow(cursor, "isMySubmission");
            // Sized to the page's row count.
            final List<RequestSubmission> _result = new ArrayList<RequestSubmission>(cursor.getCount());
            // Iterates only the rows of this page.
            while (cursor.moveToNext()) {
              final RequestSubmission _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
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
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfRequestForm)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfRequestForm);
              }
              // Required nested form; a null parse throws and fails the page load.
              final RequestForm _tmpRequestForm = converters.parseRequestForm(_tmp_1);
              if (_tmpRequestForm == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.RequestForm, but it was null.");
              }
              final int _tmpSubmissionNumber;
              _tmpSubmissionNumber = cursor.getInt(_cursorIndexOfSubmissionNumber);
              final String _tmpSubmissionPrefix;
              if (cursor.isNull(_cursorIndexOfSubmissionPrefix)) {
                _tmpSubmissionPrefix = null;
              } else {
                _tmpSubmissionPrefix = cursor.getString(_cursorIndexOfSubmissionPrefix);
              }
              final String _tmpSubmissionPrefixNumber;
              if (cursor.isNull(_cursorIndexOfSubmissionPrefixNumber)) {
                _tmpSubmissionPrefixNumber = null;
              } else {
                _tmpSubmissionPrefixNumber = cursor.getString(_cursorIndexOfSubmissionPrefixNumber);
              }
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfSubmissionAnswers)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfSubmissionAnswers);
              }
              // Answers are optional.
              final List<SurveyAnswer> _tmpSubmissionAnswers = converters.parseSurveyAnswers(_tmp_2);
              final WorkflowStatus _tmpStatus;
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfStatus);
              // Status text is parsed; unknown text throws and fails the load.
              _tmpStatus = parseStatus(_tmp_3);
              final Date _tmpCreatedAt;
              final Long _tmp_4;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getLong(_cursorIndexOfCreatedAt);
              }
              // createdAt is required.
              _tmpCreatedAt = converters.millisToDate(_tmp_4);
              if (_tmpCreatedAt == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              final Account _tmpAccount;
              final String _tmp_5;
              if (cursor.isNull(_cursorIndexOfAccount)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getString(_cursorIndexOfAccount);
              }
              _tmpAccount = converters.parseAccount(_tmp_5);
              if (_tmpAccount == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
              }
              final Company _tmpCompany;
              final String _tmp_6;
              if (cursor.isNull(_cursorIndexOfCompany)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getString(_cursorIndexOfCompany);
              }
              _tmpCompany = converters.parseCompany(_tmp_6);
              if (_tmpCompany == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
              }
              final Account _tmpFilledInByAccount;
              final String _tmp_7;
              if (cursor.isNull(_cursorIndexOfFilledInByAccount)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getString(_cursorIndexOfFilledInByAccount);
              }
              // Optional filled-in-by account.
              _tmpFilledInByAccount = converters.parseAccount(_tmp_7);
              final Company _tmpFilledInByCompany;
              final String _tmp_8;
              if (cursor.isNull(_cursorIndexOfFilledInByCompany)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getString(_cursorIndexOfFilledInByCompany);
              }
              _tmpFilledInByCompany = converters.parseCompany(_tmp_8);
              final List<String> _tmpPermissions;
              final String _tmp_9;
              if (cursor.isNull(_cursorIndexOfPermissions)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getString(_cursorIndexOfPermissions);
              }
              // Required permissions.
              _tmpPermissions = converters.parseStringList(_tmp_9);
              if (_tmpPermissions == null) {
                throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
              }
              final List<WorkflowTransition> _tmpTransitions;
              final String _tmp_10;
              if (cursor.isNull(_cursorIndexOfTransitions)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = cursor.getString(_cursorIndexOfTransitions);
              }
              // Required transitions.
              _tmpTransitions = converters.parseWorkflowTransitions(_tmp_10);
              if (_tmpTransitions == null) {
                throw new IllegalStateException("Expected non-null java.util.List<com.ixretec.ixretec.api.model.WorkflowTransition>, but it was null.");
              }
              final boolean _tmpIsAssigned;
              final int _tmp_11;
              _tmp_11 = cursor.getInt(_cursorIndexOfIsAssigned);
              _tmpIsAssigned = _tmp_11 != 0;
              final List<WorkflowSubjectApprovalStep> _tmpApprovalFlow;
              final String _tmp_12;
              if (cursor.isNull(_cursorIndexOfApprovalFlow)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = cursor.getString(_cursorIndexOfApprovalFlow);
              }
              // Optional approval flow.
              _tmpApprovalFlow = converters.parseApprovalSteps(_tmp_12);
              final boolean _tmpIsMySubmission;
              final int _tmp_13;
              _tmp_13 = cursor.getInt(_cursorIndexOfIsMySubmission);
              _tmpIsMySubmission = _tmp_13 != 0;
              // Built in table column order.
              _item = new RequestSubmission(_tmpId,_tmpCommunityId,_tmpServiceId,_tmpRequestForm,_tmpSubmissionNumber,_tmpSubmissionPrefix,_tmpSubmissionPrefixNumber,_tmpSubmissionAnswers,_tmpStatus,_tmpCreatedAt,_tmpAccount,_tmpCompany,_tmpFilledInByAccount,_tmpFilledInByCompany,_tmpPermissions,_tmpTransitions,_tmpIsAssigned,_tmpApprovalFlow,_tmpIsMySubmission);
              _result.add(_item);
            }
            // The items of this page.
            return _result;
          }
      };
   }

   /**
    * Pages submissions of one service that are PENDING, assigned and stored with isMySubmission 0,
    * oldest first.
    */
   @Override
   public PagingSource<Integer, RequestSubmission> pageSubmissionsByService(final String serviceId) {
      // 'PENDING' must equal what toStatusString writes for WorkflowStatus.PENDING, or this list
      // comes back empty; isAssigned = 1 and isMySubmission = 0 are the stored integer forms of
      // true and false.
      final String _sql = "SELECT * FROM request_submissions WHERE serviceId = ? AND status = 'PENDING' AND isAssigned = 1 AND isMySubmission = 0 ORDER BY createdAt ASC";
      // One bind slot: the service id.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (serviceId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, serviceId);
      }
      // Invalidated by any change to request_submissions, such as updateSubmission moving a row
      // out of PENDING.
      return new LimitOffsetPagingSource<RequestSubmission>(_statement, __db, "request_submissions") {
         @Override
         protected List<RequestSubmission> convertRows(final Cursor cursor) {
            // Column lookups run once per page.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
            final int _cursorIndexOfRequestForm = CursorUtil.getColumnIndexOrThrow(cursor, "requestForm");
            final int _cursorIndexOfSubmissionNumber = CursorUtil.getColumnIndexOrThrow(cursor, "submissionNumber");
            final int _cursorIndexOfSubmissionPrefix = CursorUtil.getColumnIndexOrThrow(cursor, "submissionPrefix");
            final int _cursorIndexOfSubmissionPrefixNumber = CursorUtil.getColumnIndexOrThrow(cursor, "submissionPrefixNumber");
            final int _cursorIndexOfSubmissionAnswers = CursorUtil.getColumnIndexOrThrow(cursor, "submissionAnswers");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
            final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByAccount");
            final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByCompany");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
            final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(cursor, "transitions");
            final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(cursor, "isAssigned");
            final int _cursorIndexOfApprovalFlow = CursorUtil.getColumnIndexOrThrow(cursor, "approvalFlow");
            final int _cursorIndexOfIsMySubmission = CursorUtil.getColumnIndexOrThrow(cursor, "isMySubmission");
            // List sized to the page.
            final List<RequestSubmission> _result = new ArrayList<RequestSubmission>(cursor.getCount());
            while (cursor.moveToNext()) {
              final RequestSubmission _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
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
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfRequestForm)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfRequestForm);
              }
              // Required nested form copy.
              final RequestForm _tmpRequestForm = converters.parseRequestForm(_tmp);
              if (_tmpRequestForm == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.RequestForm, but it was null.");
              }
              final int _tmpSubmissionNumber;
              _tmpSubmissionNumber = cursor.getInt(_cursorIndexOfSubmissionNumber);
              final String _tmpSubmissionPrefix;
              if (cursor.isNull(_cursorIndexOfSubmissionPrefix)) {
                _tmpSubmissionPrefix = null;
              } else {
                _tmpSubmissionPrefix = cursor.getString(_cursorIndexOfSubmissionPrefix);
              }
              final String _tmpSubmissionPrefixNumber;
              if (cursor.isNull(_cursorIndexOfSubmissionPrefixNumber)) {
                _tmpSubmissionPrefixNumber = null;
              } else {
                _tmpSubmissionPrefixNumber = cursor.getString(_cursorIndexOfSubmissionPrefixNumber);
              }
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfSubmissionAnswers)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfSubmissionAnswers);
              }
              final List<SurveyAnswer> _tmpSubmissionAnswers = converters.parseSurveyAnswers(_tmp_1);
              final WorkflowStatus _tmpStatus;
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfStatus);
              // Status is parsed; every row here was matched as PENDING.
              _tmpStatus = parseStatus(_tmp_2);
              final Date _tmpCreatedAt;
              final Long _tmp_3;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getLong(_cursorIndexOfCreatedAt);
              }
              // createdAt is required; the ORDER BY sorts on its stored number.
              _tmpCreatedAt = converters.millisToDate(_tmp_3);
              if (_tmpCreatedAt == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              final Account _tmpAccount;
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfAccount)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfAccount);
              }
              _tmpAccount = converters.parseAccount(_tmp_4);
              if (_tmpAccount == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
              }
              final Company _tmpCompany;
              final String _tmp_5;
              if (cursor.isNull(_cursorIndexOfCompany)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getString(_cursorIndexOfCompany);
              }
              _tmpCompany = converters.parseCompany(_tmp_5);
              if (_tmpCompany == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
              }
              final Account _tmpFilledInByAccount;
              final String _tmp_6;
              if (cursor.isNull(_cursorIndexOfFilledInByAccount)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getString(_cursorIndexOfFilledInByAccount);
              }
              _tmpFilledInByAccount = converters.parseAccount(_tmp_6);
              final Company _tmpFilledInByCompany;
              final String _tmp_7;
              if (cursor.isNull(_cursorIndexOfFilledInByCompany)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getString(_cursorIndexOfFilledInByCompany);
              }
              _tmpFilledInByCompany = converters.parseCompany(_tmp_7);
              final List<String> _tmpPermissions;
              final String _tmp_8;
              if (cursor.isNull(_cursorIndexOfPermissions)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getString(_cursorIndexOfPermissions);
              }
              _tmpPermissions = converters.parseStringList(_tmp_8);
              if (_tmpPermissions == null) {
                throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
              }
              final List<WorkflowTransition> _tmpTransitions;
              final String _tmp_9;
              if (cursor.isNull(_cursorIndexOfTransitions)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getString(_cursorIndexOfTransitions);
              }
              _tmpTransitions = converters.parseWorkflowTransitions(_tmp_9);
              if (_tmpTransitions == null) {
                throw new IllegalStateException("Expected non-null java.util.List<com.ixretec.ixretec.api.model.WorkflowTransition>, but it was null.");
              }
              final boolean _tmpIsAssigned;
              final int _tmp_10;
              _tmp_10 = cursor.getInt(_cursorIndexOfIsAssigned);
              _tmpIsAssigned = _tmp_10 != 0;
              final List<WorkflowSubjectApprovalStep> _tmpApprovalFlow;
              final String _tmp_11;
              if (cursor.isNull(_cursorIndexOfApprovalFlow)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = cursor.getString(_cursorIndexOfApprovalFlow);
              }
              // Optional approval flow.
              _tmpApprovalFlow = converters.parseApprovalSteps(_tmp_11);
              final boolean _tmpIsMySubmission;
              final int _tmp_12;
              _tmp_12 = cursor.getInt(_cursorIndexOfIsMySubmission);
              _tmpIsMySubmission = _tmp_12 != 0;
              // Built in table column order.
              _item = new RequestSubmission(_tmpId,_tmpCommunityId,_tmpServiceId,_tmpRequestForm,_tmpSubmissionNumber,_tmpSubmissionPrefix,_tmpSubmissionPrefixNumber,_tmpSubmissionAnswers,_tmpStatus,_tmpCreatedAt,_tmpAccount,_tmpCompany,_tmpFilledInByAccount,_tmpFilledInByCompany,_tmpPermissions,_tmpTransitions,_tmpIsAssigned,_tmpApprovalFlow,_tmpIsMySubmission);
              _result.add(_item);
            }
            return _result;
          }
      };
   }

   /**
    * Pages submissions, read from request_submissions, of one service with status USER_INPUT and
    * flag 1, oldest first.
    */
   @Override
   public PagingSource<Integer, RequestSubmission> pageFormsByService(final String serviceId) {
      // 'USER_INPUT' must match toStatusString's output for USER_INPUT; isMySubmission = 1 keeps
      // only rows saved with the flag true.
      final String _sql = "SELECT * FROM request_submissions WHERE serviceId = ? AND status = 'USER_INPUT' AND isMySubmission = 1 ORDER BY createdAt ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (serviceId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, serviceId);
      }
      // Reloads after any change to request_submissions.
      return new LimitOffsetPagingSource<RequestSubmission>(_statement, __db, "request_submissions") {
         @Override
         protected List<RequestSubmission> convertRows(final Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
            final int _cursorIndexOfRequestForm = CursorUtil.getColumnIndexOrThrow(cursor, "requestForm");
            final int _cursorIndexOfSubmissionNumber = CursorUtil.getColumnIndexOrThrow(cursor, "submissionNumber");
            final int _cursorIndexOfSubmissionPrefix = CursorUtil.getColumnIndexOrThrow(cursor, "submissionPrefix");
            final int _cursorIndexOfSubmissionPrefixNumber = CursorUtil.getColumnIndexOrThrow(cursor, "submissionPrefixNumber");
            final int _cursorIndexOfSubmissionAnswers = CursorUtil.getColumnIndexOrThrow(cursor, "submissionAnswers");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
            final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByAccount");
            final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByCompany");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
            final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(cursor, "transitions");
            final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(cursor, "isAssigned");
            final int _cursorIndexOfApprovalFlow = CursorUtil.getColumnIndexOrThrow(cursor, "approvalFlow");
            final int _cursorIndexOfIsMySubmission = CursorUtil.getColumnIndexOrThrow(cursor, "isMySubmission");
            // Sized to the page.
            final List<RequestSubmission> _result = new ArrayList<RequestSubmission>(cursor.getCount());
            while (cursor.moveToNext()) {
              final RequestSubmission _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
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
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfRequestForm)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfRequestForm);
              }
              // Required nested form copy.
              final RequestForm _tmpRequestForm = converters.parseRequestForm(_tmp);
              if (_tmpRequestForm == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.RequestForm, but it was null.");
              }
              final int _tmpSubmissionNumber;
              _tmpSubmissionNumber = cursor.getInt(_cursorIndexOfSubmissionNumber);
              final String _tmpSubmissionPrefix;
              if (cursor.isNull(_cursorIndexOfSubmissionPrefix)) {
                _tmpSubmissionPrefix = null;
              } else {
                _tmpSubmissionPrefix = cursor.getString(_cursorIndexOfSubmissionPrefix);
              }
              final String _tmpSubmissionPrefixNumber;
              if (cursor.isNull(_cursorIndexOfSubmissionPrefixNumber)) {
                _tmpSubmissionPrefixNumber = null;
              } else {
                _tmpSubmissionPrefixNumber = cursor.getString(_cursorIndexOfSubmissionPrefixNumber);
              }
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfSubmissionAnswers)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfSubmissionAnswers);
              }
              final List<SurveyAnswer> _tmpSubmissionAnswers = converters.parseSurveyAnswers(_tmp_1);
              final WorkflowStatus _tmpStatus;
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfStatus);
              // Status is parsed; every row here was matched as USER_INPUT.
              _tmpStatus = parseStatus(_tmp_2);
              final Date _tmpCreatedAt;
              final Long _tmp_3;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = converters.millisToDate(_tmp_3);
              if (_tmpCreatedAt == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              final Account _tmpAccount;
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfAccount)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfAccount);
              }
              _tmpAccount = converters.parseAccount(_tmp_4);
              if (_tmpAccount == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
              }
              final Company _tmpCompany;
              final String _tmp_5;
              if (cursor.isNull(_cursorIndexOfCompany)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getString(_cursorIndexOfCompany);
              }
              _tmpCompany = converters.parseCompany(_tmp_5);
              if (_tmpCompany == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
              }
              final Account _tmpFilledInByAccount;
              final String _tmp_6;
              if (cursor.isNull(_cursorIndexOfFilledInByAccount)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getString(_cursorIndexOfFilledInByAccount);
              }
              _tmpFilledInByAccount = converters.parseAccount(_tmp_6);
              final Company _tmpFilledInByCompany;
              final String _tmp_7;
              if (cursor.isNull(_cursorIndexOfFilledInByCompany)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getString(_cursorIndexOfFilledInByCompany);
              }
              _tmpFilledInByCompany = converters.parseCompany(_tmp_7);
              final List<String> _tmpPermissions;
              final String _tmp_8;
              if (cursor.isNull(_cursorIndexOfPermissions)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getString(_cursorIndexOfPermissions);
              }
              _tmpPermissions = converters.parseStringList(_tmp_8);
              if (_tmpPermissions == null) {
                throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
              }
              final List<WorkflowTransition> _tmpTransitions;
              final String _tmp_9;
              if (cursor.isNull(_cursorIndexOfTransitions)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getString(_cursorIndexOfTransitions);
              }
              _tmpTransitions = converters.parseWorkflowTransitions(_tmp_9);
              if (_tmpTransitions == null) {
                throw new IllegalStateException("Expected non-null java.util.List<com.ixretec.ixretec.api.model.WorkflowTransition>, but it was null.");
              }
              final boolean _tmpIsAssigned;
              final int _tmp_10;
              _tmp_10 = cursor.getInt(_cursorIndexOfIsAssigned);
              _tmpIsAssigned = _tmp_10 != 0;
              final List<WorkflowSubjectApprovalStep> _tmpApprovalFlow;
              final String _tmp_11;
              if (cursor.isNull(_cursorIndexOfApprovalFlow)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = cursor.getString(_cursorIndexOfApprovalFlow);
              }
              _tmpApprovalFlow = converters.parseApprovalSteps(_tmp_11);
              final boolean _tmpIsMySubmission;
              final int _tmp_12;
              _tmp_12 = cursor.getInt(_cursorIndexOfIsMySubmission);
              _tmpIsMySubmission = _tmp_12 != 0;
              // Built in table column order.
              _item = new RequestSubmission(_tmpId,_tmpCommunityId,_tmpServiceId,_tmpRequestForm,_tmpSubmissionNumber,_tmpSubmissionPrefix,_tmpSubmissionPrefixNumber,_tmpSubmissionAnswers,_tmpStatus,_tmpCreatedAt,_tmpAccount,_tmpCompany,_tmpFilledInByAccount,_tmpFilledInByCompany,_tmpPermissions,_tmpTransitions,_tmpIsAssigned,_tmpApprovalFlow,_tmpIsMySubmission);
              _result.add(_item);
            }
            return _result;
          }
      };
   }

   /**
    * Pages the newest submissions of one service and flag, capped at limit rows.
    */
   @Override
   public PagingSource<Integer, RequestSubmission> pageSubmissionsLimited(final String serviceId, final boolean isMySubmission,
       final int limit) {
      // createdAt DESC puts the newest first; the bound LIMIT caps the rows the paging source can
      // ever load, so limit 20 with 50 matching rows pages over only the newest 20.
      final String _sql = "SELECT * FROM request_submissions WHERE serviceId = ? AND isMySubmission = ? ORDER BY createdAt DESC LIMIT ?";
      // Three bind slots: service id, flag and limit.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      int _argIndex = 1;
      if (serviceId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, serviceId);
      }
      _argIndex = 2;
      // Flag bound as 1 or 0.
      final int _tmp = isMySubmission ? 1 : 0;
      _statement.bindLong(_argIndex, (long) _tmp);
      _argIndex = 3;
      // limit is bound as a long; SQLite treats a negative LIMIT as no limit and 0 as no rows.
      _statement.bindLong(_argIndex, (long) limit);
      // Same paging source type; invalidated by changes to request_submissions.
      return new LimitOffsetPagingSource<RequestSubmission>(_statement, __db, "request_submissions") {
         @Override
         protected List<RequestSubmission> convertRows(final Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
            final int _cursorIndexOfRequestForm = CursorUtil.getColumnIndexOrThrow(cursor, "requestForm");
            final int _cursorIndexOfSubmissionNumber = CursorUtil.getColumnIndexOrThrow(cursor, "submissionNumber");
            final int _cursorIndexOfSubmissionPrefix = CursorUtil.getColumnIndexOrThrow(cursor, "submissionPrefix");
            final int _cursorIndexOfSubmissionPrefixNumber = CursorUtil.getColumnIndexOrThrow(cursor, "submissionPrefixNumber");
            final int _cursorIndexOfSubmissionAnswers = CursorUtil.getColumnIndexOrThrow(cursor, "submissionAnswers");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
            final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByAccount");
            final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByCompany");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
            final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(cursor, "transitions");
            final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(cursor, "isAssigned");
            final int _cursorIndexOfApprovalFlow = CursorUtil.getColumnIndexOrThrow(cursor, "approvalFlow");
            final int _cursorIndexOfIsMySubmission = CursorUtil.getColumnIndexOrThrow(cursor, "isMySubmission");
            // Sized to the page.
            final List<RequestSubmission> _result = new ArrayList<RequestSubmission>(cursor.getCount());
            while (cursor.moveToNext()) {
              final RequestSubmission _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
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
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfRequestForm)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfRequestForm);
              }
              // Required nested form copy.
              final RequestForm _tmpRequestForm = converters.parseRequestForm(_tmp_1);
              if (_tmpRequestForm == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.RequestForm, but it was null.");
              }
              final int _tmpSubmissionNumber;
              _tmpSubmissionNumber = cursor.getInt(_cursorIndexOfSubmissionNumber);
              final String _tmpSubmissionPrefix;
              if (cursor.isNull(_cursorIndexOfSubmissionPrefix)) {
                _tmpSubmissionPrefix = null;
              } else {
                _tmpSubmissionPrefix = cursor.getString(_cursorIndexOfSubmissionPrefix);
              }
              final String _tmpSubmissionPrefixNumber;
              if (cursor.isNull(_cursorIndexOfSubmissionPrefixNumber)) {
                _tmpSubmissionPrefixNumber = null;
              } else {
                _tmpSubmissionPrefixNumber = cursor.getString(_cursorIndexOfSubmissionPrefixNumber);
              }
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfSubmissionAnswers)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfSubmissionAnswers);
              }
              final List<SurveyAnswer> _tmpSubmissionAnswers = converters.parseSurveyAnswers(_tmp_2);
              final WorkflowStatus _tmpStatus;
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfStatus);
              // Status is parsed; unknown text fails the load.
              _tmpStatus = parseStatus(_tmp_3);
              final Date _tmpCreatedAt;
              final Long _tmp_4;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = converters.millisToDate(_tmp_4);
              if (_tmpCreatedAt == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              final Account _tmpAccount;
              final String _tmp_5;
              if (cursor.isNull(_cursorIndexOfAccount)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getString(_cursorIndexOfAccount);
              }
              _tmpAccount = converters.parseAccount(_tmp_5);
              if (_tmpAccount == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
              }
              final Company _tmpCompany;
              final String _tmp_6;
              if (cursor.isNull(_cursorIndexOfCompany)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getString(_cursorIndexOfCompany);
              }
              _tmpCompany = converters.parseCompany(_tmp_6);
              if (_tmpCompany == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
              }
              final Account _tmpFilledInByAccount;
              final String _tmp_7;
              if (cursor.isNull(_cursorIndexOfFilledInByAccount)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getString(_cursorIndexOfFilledInByAccount);
              }
              _tmpFilledInByAccount = converters.parseAccount(_tmp_7);
              final Company _tmpFilledInByCompany;
              final String _tmp_8;
              if (cursor.isNull(_cursorIndexOfFilledInByCompany)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getString(_cursorIndexOfFilledInByCompany);
              }
              _tmpFilledInByCompany = converters.parseCompany(_tmp_8);
              final List<String> _tmpPermissions;
              final String _tmp_9;
              if (cursor.isNull(_cursorIndexOfPermissions)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getString(_cursorIndexOfPermissions);
              }
              _tmpPermissions = converters.parseStringList(_tmp_9);
              if (_tmpPermissions == null) {
                throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
              }
              final List<WorkflowTransition> _tmpTransitions;
              final String _tmp_10;
              if (cursor.isNull(_cursorIndexOfTransitions)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = cursor.getString(_cursorIndexOfTransitions);
              }
              _tmpTransitions = converters.parseWorkflowTransitions(_tmp_10);
              if (_tmpTransitions == null) {
                throw new IllegalStateException("Expected non-null java.util.List<com.ixretec.ixretec.api.model.WorkflowTransition>, but it was null.");
              }
              final boolean _tmpIsAssigned;
              final int _tmp_11;
              _tmp_11 = cursor.getInt(_cursorIndexOfIsAssigned);
              _tmpIsAssigned = _tmp_11 != 0;
              final List<WorkflowSubjectApprovalStep> _tmpApprovalFlow;
              final String _tmp_12;
              if (cursor.isNull(_cursorIndexOfApprovalFlow)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = cursor.getString(_cursorIndexOfApprovalFlow);
              }
              _tmpApprovalFlow = converters.parseApprovalSteps(_tmp_12);
              final boolean _tmpIsMySubmission;
              final int _tmp_13;
              _tmp_13 = cursor.getInt(_cursorIndexOfIsMySubmission);
              _tmpIsMySubmission = _tmp_13 != 0;
              // Built in table column order.
              _item = new RequestSubmission(_tmpId,_tmpCommunityId,_tmpServiceId,_tmpRequestForm,_tmpSubmissionNumber,_tmpSubmissionPrefix,_tmpSubmissionPrefixNumber,_tmpSubmissionAnswers,_tmpStatus,_tmpCreatedAt,_tmpAccount,_tmpCompany,_tmpFilledInByAccount,_tmpFilledInByCompany,_tmpPermissions,_tmpTransitions,_tmpIsAssigned,_tmpApprovalFlow,_tmpIsMySubmission);
              _result.add(_item);
            }
            return _result;
          }
      };
   }

   // Runs the interface's default body inside the transaction opened by insertSubmission.
   private java.lang.Object upsertSubmissionInternal(final RequestSubmission submission,
       final Continuation<? super Unit> $completion) {
      // Passing RequestDao.this keeps every call the default body makes on this instance's
      // database and statements; its suspend result goes back unchanged to withTransaction.
      return RequestFormsDao.DefaultImpls.insertSubmission(RequestDao.this, submission, $completion);
   }

   /**
    * Suspend lookup of just the serviceId of one submission.
    */
   @Override
   public java.lang.Object getSubmissionServiceId(final String id,
       final Continuation<? super String> $completion) {
      // Selects a single column, so the cursor holds only index 0.
      final String _sql = "SELECT serviceId FROM request_submissions WHERE id = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (id == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, id);
      }
      // Cancellation support, as in getSubmissionById.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
         @Override
         public String call() throws Exception {
            // Fresh cursor for this single run.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final String _result;
               // First row only.
               if (_cursor.moveToFirst()) {
                  // A stored NULL serviceId yields null.
                  if (_cursor.isNull(0)) {
                     _result = null;
                  } else {
                     _result = _cursor.getString(0);
                  }
               } else {
                  // No row also yields null, so callers cannot tell an unknown id from a row
                  // without a service id.
                  _result = null;
               }
               return _result;
            } finally {
               _cursor.close();
               // Released after this one run.
               _statement.release();
            }
          }
      }, $completion);
   }

   /**
    * Maps each WorkflowStatus to the text stored in the status column; each string is the
    * constant's name, so WorkflowStatus.IN_PROGRESS is stored as IN_PROGRESS.
    */
   private String toStatusString(final WorkflowStatus value) {
      // Null gives null; the adapters check for null before calling, so they bind NULL themselves.
      if (value == null) {
         return null;
      } else {
         // Ten named cases; a constant added to WorkflowStatus without a case here reaches
         // default.
         switch (value) {
            case DECLINED: {
               return "DECLINED";
            }
            case PENDING: {
               return "PENDING";
            }
            case USER_INPUT: {
               return "USER_INPUT";
            }
            case CLOSED: {
               return "CLOSED";
            }
            case IN_PROGRESS: {
               return "IN_PROGRESS";
            }
            case RESOLVED: {
               return "RESOLVED";
            }
            case APPROVED: {
               return "APPROVED";
            }
            case CANCELLED: {
               return "CANCELLED";
            }
            case NONE: {
               return "NONE";
            }
            case OPEN: {
               return "OPEN";
            }
            // Throws IllegalArgumentException for any unlisted constant, which aborts the insert
            // or update being bound.
            default: {
               throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
            }
         }
      }
   }

   /**
    * Inverse of toStatusString, used by every submission reader; a round trip such as PENDING to
    * "PENDING" and back to PENDING must hold for every constant.
    */
   private WorkflowStatus parseStatus(final String value) {
      // Null text gives a null status.
      if (value == null) {
         return null;
      } else {
         // A String switch compares with equals, so matching is exact and case-sensitive:
         // "pending" counts as unknown.
         switch (value) {
            case "DECLINED": {
               return WorkflowStatus.DECLINED;
            }
            case "PENDING": {
               return WorkflowStatus.PENDING;
            }
            case "USER_INPUT": {
               return WorkflowStatus.USER_INPUT;
            }
            case "CLOSED": {
               return WorkflowStatus.CLOSED;
            }
            case "IN_PROGRESS": {
               return WorkflowStatus.IN_PROGRESS;
            }
            case "RESOLVED": {
               return WorkflowStatus.RESOLVED;
            }
            case "APPROVED": {
               return WorkflowStatus.APPROVED;
            }
            case "CANCELLED": {
               return WorkflowStatus.CANCELLED;
            }
            case "NONE": {
               return WorkflowStatus.NONE;
            }
            case "OPEN": {
               return WorkflowStatus.OPEN;
            }
            // Any other text throws IllegalArgumentException, which fails the read that reached
            // that row.
            default: {
               throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
            }
         }
      }
   }
}
