/*
 * Stores issues and issue categories in SQLite through Room and reads them back as LiveData, paged
 * results or single values. Each write runs in its own transaction through an insertion adapter,
 * the update adapter or a shared delete statement. Each read acquires a query, runs it against the
 * shared database and rebuilds entities from named cursor columns. The bind helpers and cursor
 * converters are mirror images: the position order in __bindIssueV2 must match the INSERT and
 * UPDATE column lists, and every value turned into JSON, an enum name or millis on the way in is
 * parsed back the same way on the way out. LiveData and paging results query again when Room's
 * invalidation tracker reports a change to their table.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.reflect.TypeToken;
import com.ixretec.ixretec.api.model.*;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * IssueDao against the issue and issue_category tables. isMyIssue is stored in the myIssue column and a
 * category's parent in parent; other objects are stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IssueDao_Impl extends IssueDao {
  // Owns every statement, transaction and invalidation tracker used below, and every method goes
  // through it.
  private final RoomDatabase __db;

  // Supplies the toJson, dateToMillis and offsetDateTimeToString conversions used while binding
  // and the matching fromJson, millisToDate and parseOffsetDateTime calls used while reading. The
  // same instance serves every method.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  // Writes one or many IssueV2 rows, taking the 46 values from __bindIssueV2.
  private final EntityInsertionAdapter<IssueV2> __insertionAdapterOfIssueV2;

  // Writes IssueCategory rows, taking the nine values from __bindIssueCategory.
  private final EntityInsertionAdapter<IssueCategory> __insertionAdapterOfIssueCategory;

  // Rewrites one existing issue row chosen by id. It binds the same 46 values as an insert plus
  // the id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<IssueV2> __updateAdapterOfIssueV2;

  // Shared statements are compiled once and reused. Each use must acquire the statement and
  // release it in a finally block, as the delete methods below do, so the next caller can take it
  // again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategories;

  // Removes the issue rows whose myIssue column is 0 and leaves those stored with 1.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOtherIssues;

  // Removes only the issue rows whose myIssue column is 1, the mirror of the statement above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMyIssues;

  // Keeps the database and builds each adapter and statement against it. Each adapter's
  // createQuery gives the SQL, and its bind fills that SQL's placeholders for one entity.
  public IssueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIssueV2 = new EntityInsertionAdapter<IssueV2>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that would break a uniqueness or primary key constraint is skipped
        // without an error, and the stored row stays as it was. Existing issues must therefore be
        // changed through updateIssue. The 46 column names here must stay in the same order as the
        // positions bound by __bindIssueV2.
        return "INSERT OR IGNORE INTO `issue` (`id`,`msgType`,`inGroupId`,`channelId`,`channel`,`title`,`content`,`targets`,`publishStatus`,`scheduledAt`,`repliesDisabled`,`attachments`,`attachmentsInternal`,`account`,`company`,`createdAt`,`embeds`,`inMyTimeline`,`interestCount`,`isInterested`,`isPrivate`,`isFollowing`,`pinned`,`latestReplies`,`replyCount`,`permissions`,`poll`,`survey`,`calendarOnly`,`category`,`location`,`locationCoordinates`,`locationType`,`status`,`myIssue`,`ratingState`,`rating`,`issueNumber`,`issuePrefix`,`externalIssue`,`assignees`,`transitions`,`customFieldEntries`,`isInactive`,`isUnresolved`,`modified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, IssueV2 entity) {
        __bindIssueV2(statement, entity);
      }
    };
    this.__insertionAdapterOfIssueCategory = new EntityInsertionAdapter<IssueCategory>(__db) {
      @Override
      public String createQuery() {
        // Same ignore-on-conflict rule as for issues. The nine columns match positions 1 to 9 in
        // __bindIssueCategory, with the category's parent id going into parent.
        return "INSERT OR IGNORE INTO `issue_category` (`id`,`name`,`note`,`value`,`hasChildren`,`hasStatus`,`children`,`visibility`,`parent`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, IssueCategory entity) {
        __bindIssueCategory(statement, entity);
      }
    };
    this.__updateAdapterOfIssueV2 = new EntityDeletionOrUpdateAdapter<IssueV2>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation stops this statement and throws, undoing only this
        // statement's change. The trailing WHERE id = ? is placeholder 47.
        return "UPDATE OR ABORT `issue` SET `id` = ?,`msgType` = ?,`inGroupId` = ?,`channelId` = ?,`channel` = ?,`title` = ?,`content` = ?,`targets` = ?,`publishStatus` = ?,`scheduledAt` = ?,`repliesDisabled` = ?,`attachments` = ?,`attachmentsInternal` = ?,`account` = ?,`company` = ?,`createdAt` = ?,`embeds` = ?,`inMyTimeline` = ?,`interestCount` = ?,`isInterested` = ?,`isPrivate` = ?,`isFollowing` = ?,`pinned` = ?,`latestReplies` = ?,`replyCount` = ?,`permissions` = ?,`poll` = ?,`survey` = ?,`calendarOnly` = ?,`category` = ?,`location` = ?,`locationCoordinates` = ?,`locationType` = ?,`status` = ?,`myIssue` = ?,`ratingState` = ?,`rating` = ?,`issueNumber` = ?,`issuePrefix` = ?,`externalIssue` = ?,`assignees` = ?,`transitions` = ?,`customFieldEntries` = ?,`isInactive` = ?,`isUnresolved` = ?,`modified` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, IssueV2 entity) {
        __bindIssueV2(statement, entity);
        // Both SET id and WHERE id take entity.getId(), so this update cannot change a row's id.
        // An entity whose id matches no row changes nothing.
        __bindText(statement, 47, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole category table before new categories are
        // written.
        return "delete FROM issue_category";
      }
    };
    this.__preparedStmtOfDeleteOtherIssues = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from issue where myIssue = 0 ";
      }
    };
    this.__preparedStmtOfDeleteMyIssues = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from issue where myIssue = 1 ";
      }
    };
  }

  @Override
  public LiveData<IssueV2> getIssue(final String id) {
    final String _sql = "SELECT * FROM issue WHERE id = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds SQL NULL, and id = NULL is never true in SQL, so the LiveData then emits
    // null.
    if (id == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, id); }
    // Watches the issue table. The false flag means call() runs outside a transaction. While the
    // LiveData has active observers, call() runs again after each change to that table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"issue"}, false, new Callable<IssueV2>() {
      @Override
      @Nullable
      public IssueV2 call() throws Exception {
        // Runs the same acquired statement each time. No cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final IssueV2 _result;
          // Uses only the first row. With no match the result is null rather than an exception.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterIssueV2(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused for every re-query, so it cannot be released after one run. It
      // goes back to Room's pool only when the callable itself is finalized.
      @Override
      protected void finalize() {
        _stmt.release();
      }
    });
  }


  @Override
  public void insertIssue(final IssueV2 issue) {
    // Rejects a blocking call made inside a coroutine-based Room transaction, where this thread
    // would not own that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    try {
      __insertionAdapterOfIssueV2.insert(issue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void insertIssues(final List<? extends IssueV2> issues) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so all rows that are not ignored are written or
      // none are. An empty list commits nothing.
      __insertionAdapterOfIssueV2.insert(issues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void insertCategories(final List<IssueCategory> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Categories that clash with a stored row are skipped, as for issues, and the whole list
      // commits together.
      __insertionAdapterOfIssueCategory.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public LiveData<List<IssueCategory>> getCategories(final String parent) {
    final String _sql = "SELECT * FROM issue_category where parent = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    // A null parent binds SQL NULL, and parent = NULL matches nothing, so top-level lookups with
    // null yield an empty list.
    if (parent == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, parent); }
    return __db.getInvalidationTracker().createLiveData(new String[] {"issue_category"}, false, new Callable<List<IssueCategory>>() {
      @Override
      @Nullable
      public List<IssueCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          // Sized from the row count. An empty result gives an empty list, never null.
          final List<IssueCategory> _result = new ArrayList<IssueCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterIssueCategory(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _stmt.release();
      }
    });
  }


  @Override
  public LiveData<List<IssueCategory>> allCategories() {
    final String _sql = "SELECT * FROM issue_category";
    // Takes no arguments, so the acquired query has zero placeholders.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);

    // Same re-query rule as getCategories, but over every category row whatever its parent.
    return __db.getInvalidationTracker().createLiveData(new String[] {"issue_category"}, false, new Callable<List<IssueCategory>>() {
      @Override
      @Nullable
      public List<IssueCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final List<IssueCategory> _result = new ArrayList<IssueCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterIssueCategory(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _stmt.release();
      }
    });
  }


  @Override
  public PagingSource<Integer, IssueV2> getIssuesFactory(final boolean myIssue) {
    // Newest first by modified, which is stored as an integer through dateToMillis, so the sort is
    // numeric. SQLite treats NULL as smaller than any value, so rows with no modified time come
    // last in DESC order.
    final String _sql = "SELECT * FROM issue WHERE myIssue = ? ORDER BY modified DESC";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    // myIssue is stored only as 0 or 1, so true selects 1 and false selects 0.
    _stmt.bindLong(1, myIssue ? 1 : 0);
    // LimitOffsetPagingSource adds LIMIT and OFFSET to this query for each page. For example, with
    // 20 items per page the second page reads offset 20. It invalidates itself when the issue
    // table changes, so the pager must request a new source from this method.
    return new LimitOffsetPagingSource<IssueV2>(_stmt, __db, "issue") {
      @Override
      protected List<IssueV2> convertRows(final Cursor _cursor) {
        // Receives only the rows of the current page.
        final List<IssueV2> _result = new ArrayList<IssueV2>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverterIssueV2(_cursor));
        }
        return _result;
      }
    };
  }


  @Override
  public void deleteCategories() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in the finally block after it ends, so a
    // failed delete still returns the statement for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategories.acquire();

    __db.beginTransaction();
    try {
      // The count of deleted rows is not used, and an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCategories.release(_stmt);
    }
  }


  @Override
  public void deleteOtherIssues() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOtherIssues.acquire();

    __db.beginTransaction();
    try {
      // Same acquire, run and release pattern as deleteCategories, with the myIssue = 0 filter.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOtherIssues.release(_stmt);
    }
  }


  @Override
  public void deleteMyIssues() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMyIssues.acquire();

    __db.beginTransaction();
    try {
      // Same pattern again, with the myIssue = 1 filter.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMyIssues.release(_stmt);
    }
  }


  @Override
  public void refreshIssues(final List<? extends IssueV2> issues, final boolean myIssues) {
    // Runs the base class implementation inside one transaction. If it throws, every write it made
    // is rolled back, and if it returns, those writes commit together and observers see them only
    // after the commit.
    __db.beginTransaction();
    try {
      super.refreshIssues(issues, myIssues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceCategories(final List<IssueCategory> issues) {
    // Same all-or-nothing wrapping for the base replaceCategories.
    __db.beginTransaction();
    try {
      super.replaceCategories(issues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateIssue(final IssueV2 issue) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows changed, and that count is discarded. An issue whose id is
      // not stored is silently not written.
      __updateAdapterOfIssueV2.handle(issue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean isMyIssue(final long rowId) {
    // _rowid_ is SQLite's hidden integer row key, the value findIssueId returns, not the text id
    // column.
    final String _sql = "select myIssue from issue where _rowid_ = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    _stmt.bindLong(1, rowId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Returns false when no row has that rowid or when its myIssue is 0. Any non-zero stored
      // value counts as true.
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  @Override
  public long findIssueId(final IssueV2 issue) {
    final String _sql = "select _rowid_ from issue where id = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    // issue must not be null, since getId() is called on it directly. A null id binds SQL NULL,
    // which matches no row.
    if (issue.getId() == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, issue.getId()); }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // No row with this id gives -1 as a not-found marker, never an exception.
        _result = -1L;
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Fills positions 1 to 46 in INSERT column order. Nullable Booleans bind as 1, 0 or NULL. For
  // example, pinned TRUE puts 1 at position 23 and pinned null puts NULL there. Enums bind by
  // name(), nested objects and lists as JSON text, createdAt and modified as millis, and
  // scheduledAt as text.
  private void __bindIssueV2(SupportSQLiteStatement statement, IssueV2 entity) {
    __bindText(statement, 1, entity.getId());
    __bindText(statement, 2, entity.getMsgType() == null ? null : entity.getMsgType().name());
    __bindText(statement, 3, entity.getInGroupId());
    __bindText(statement, 4, entity.getChannelId());
    __bindText(statement, 5, __converters.toJson(entity.getChannel()));
    __bindText(statement, 6, entity.getTitle());
    __bindText(statement, 7, entity.getContent());
    __bindText(statement, 8, __converters.toJson(entity.getTargets()));
    __bindText(statement, 9, entity.getPublishStatus() == null ? null : entity.getPublishStatus().name());
    __bindText(statement, 10, __converters.offsetDateTimeToString(entity.getScheduledAt()));
    __bindLong(statement, 11, entity.getRepliesDisabled() == null ? null : (entity.getRepliesDisabled() ? 1L : 0L));
    __bindText(statement, 12, __converters.toJson(entity.getAttachments()));
    __bindText(statement, 13, __converters.toJson(entity.getAttachmentsInternal()));
    __bindText(statement, 14, __converters.toJson(entity.getAccount()));
    __bindText(statement, 15, __converters.toJson(entity.getCompany()));
    // createdAt is stored as a long through dateToMillis and read back with millisToDate.
    __bindLong(statement, 16, __converters.dateToMillis(entity.getCreatedAt()));
    __bindText(statement, 17, __converters.toJson(entity.getEmbeds()));
    __bindLong(statement, 18, entity.getInMyTimeline() == null ? null : (entity.getInMyTimeline() ? 1L : 0L));
    // The Integer is widened to long. A null count binds NULL, not 0.
    __bindLong(statement, 19, entity.getInterestCount() == null ? null : (long) entity.getInterestCount());
    __bindLong(statement, 20, entity.getIsInterested() == null ? null : (entity.getIsInterested() ? 1L : 0L));
    __bindLong(statement, 21, entity.getIsPrivate() == null ? null : (entity.getIsPrivate() ? 1L : 0L));
    __bindLong(statement, 22, entity.getIsFollowing() == null ? null : (entity.getIsFollowing() ? 1L : 0L));
    __bindLong(statement, 23, entity.getPinned() == null ? null : (entity.getPinned() ? 1L : 0L));
    __bindText(statement, 24, __converters.toJson(entity.getLatestReplies()));
    __bindLong(statement, 25, entity.getReplyCount() == null ? null : (long) entity.getReplyCount());
    __bindText(statement, 26, __converters.toJson(entity.getPermissions()));
    __bindText(statement, 27, __converters.toJson(entity.getPoll()));
    __bindText(statement, 28, __converters.toJson(entity.getSurvey()));
    __bindLong(statement, 29, entity.getCalendarOnly() == null ? null : (entity.getCalendarOnly() ? 1L : 0L));
    __bindText(statement, 30, __converters.toJson(entity.getCategory()));
    __bindText(statement, 31, entity.getLocation());
    __bindText(statement, 32, __converters.toJson(entity.getLocationCoordinates()));
    __bindText(statement, 33, entity.getLocationType() == null ? null : entity.getLocationType().name());
    __bindText(statement, 34, entity.getStatus() == null ? null : entity.getStatus().name());
    // isMyIssue is a primitive boolean, so this column is always 0 or 1, the only values the
    // delete statements and getIssuesFactory filter on.
    statement.bindLong(35, entity.isMyIssue() ? 1 : 0);
    __bindText(statement, 36, entity.getRatingState() == null ? null : entity.getRatingState().name());
    __bindLong(statement, 37, entity.getRating() == null ? null : (long) entity.getRating());
    __bindText(statement, 38, entity.getIssueNumber());
    __bindText(statement, 39, entity.getIssuePrefix());
    __bindText(statement, 40, entity.getExternalIssue());
    __bindText(statement, 41, __converters.toJson(entity.getAssignees()));
    __bindText(statement, 42, __converters.toJson(entity.getTransitions()));
    __bindText(statement, 43, __converters.toJson(entity.getCustomFieldEntries()));
    // isInactive and isUnresolved are also primitive, so they never bind NULL.
    statement.bindLong(44, entity.isInactive() ? 1 : 0);
    statement.bindLong(45, entity.isUnresolved() ? 1 : 0);
    __bindLong(statement, 46, __converters.dateToMillis(entity.getModified()));
  }

  // Looks up each column by name, so it works with SELECT * whatever the column order, and throws
  // if a column is missing. It runs once per row, so the index lookups repeat for every row in
  // list and page results.
  private IssueV2 __entityCursorConverterIssueV2(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(cursor, "msgType");
    final int _cursorIndexOfInGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "inGroupId");
    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
    final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
    final int _cursorIndexOfTargets = CursorUtil.getColumnIndexOrThrow(cursor, "targets");
    final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(cursor, "publishStatus");
    final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(cursor, "scheduledAt");
    final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(cursor, "repliesDisabled");
    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
    final int _cursorIndexOfAttachmentsInternal = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentsInternal");
    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
    final int _cursorIndexOfEmbeds = CursorUtil.getColumnIndexOrThrow(cursor, "embeds");
    final int _cursorIndexOfInMyTimeline = CursorUtil.getColumnIndexOrThrow(cursor, "inMyTimeline");
    final int _cursorIndexOfInterestCount = CursorUtil.getColumnIndexOrThrow(cursor, "interestCount");
    final int _cursorIndexOfIsInterested = CursorUtil.getColumnIndexOrThrow(cursor, "isInterested");
    final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
    final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(cursor, "isFollowing");
    final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
    final int _cursorIndexOfLatestReplies = CursorUtil.getColumnIndexOrThrow(cursor, "latestReplies");
    final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(cursor, "replyCount");
    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
    final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(cursor, "poll");
    final int _cursorIndexOfSurvey = CursorUtil.getColumnIndexOrThrow(cursor, "survey");
    final int _cursorIndexOfCalendarOnly = CursorUtil.getColumnIndexOrThrow(cursor, "calendarOnly");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
    final int _cursorIndexOfLocationCoordinates = CursorUtil.getColumnIndexOrThrow(cursor, "locationCoordinates");
    final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(cursor, "locationType");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final int _cursorIndexOfMyIssue = CursorUtil.getColumnIndexOrThrow(cursor, "myIssue");
    final int _cursorIndexOfRatingState = CursorUtil.getColumnIndexOrThrow(cursor, "ratingState");
    final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
    final int _cursorIndexOfIssueNumber = CursorUtil.getColumnIndexOrThrow(cursor, "issueNumber");
    final int _cursorIndexOfIssuePrefix = CursorUtil.getColumnIndexOrThrow(cursor, "issuePrefix");
    final int _cursorIndexOfExternalIssue = CursorUtil.getColumnIndexOrThrow(cursor, "externalIssue");
    final int _cursorIndexOfAssignees = CursorUtil.getColumnIndexOrThrow(cursor, "assignees");
    final int _cursorIndexOfTransitions = CursorUtil.getColumnIndexOrThrow(cursor, "transitions");
    final int _cursorIndexOfCustomFieldEntries = CursorUtil.getColumnIndexOrThrow(cursor, "customFieldEntries");
    final int _cursorIndexOfIsInactive = CursorUtil.getColumnIndexOrThrow(cursor, "isInactive");
    final int _cursorIndexOfIsUnresolved = CursorUtil.getColumnIndexOrThrow(cursor, "isUnresolved");
    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
    final IssueV2 _item = new IssueV2();
    _item.setId(cursor.getString(_cursorIndexOfId));
    // valueOf throws IllegalArgumentException when the stored name no longer matches any
    // MsgTypeEnum constant, and the same holds for every enum read below.
    _item.setMsgType(cursor.isNull(_cursorIndexOfMsgType) ? null : MsgTypeEnum.valueOf(cursor.getString(_cursorIndexOfMsgType)));
    _item.setInGroupId(cursor.isNull(_cursorIndexOfInGroupId) ? null : cursor.getString(_cursorIndexOfInGroupId));
    _item.setChannelId(cursor.isNull(_cursorIndexOfChannelId) ? null : cursor.getString(_cursorIndexOfChannelId));
    // SQL NULL is passed to fromJson as null, and the converter decides what that yields.
    _item.setChannel(__converters.fromJson(cursor.isNull(_cursorIndexOfChannel) ? null : cursor.getString(_cursorIndexOfChannel), Channel.class));
    _item.setTitle(cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle));
    _item.setContent(cursor.isNull(_cursorIndexOfContent) ? null : cursor.getString(_cursorIndexOfContent));
    _item.setTargets(__converters.fromJson(cursor.isNull(_cursorIndexOfTargets) ? null : cursor.getString(_cursorIndexOfTargets), QuickList.class));
    _item.setPublishStatus(cursor.isNull(_cursorIndexOfPublishStatus) ? null : PublishStatus.valueOf(cursor.getString(_cursorIndexOfPublishStatus)));
    // scheduledAt is stored as text, unlike createdAt and modified, which are stored as millis.
    _item.setScheduledAt(__converters.parseOffsetDateTime(cursor.isNull(_cursorIndexOfScheduledAt) ? null : cursor.getString(_cursorIndexOfScheduledAt)));
    // SQL NULL gives null. Any non-zero stored value gives true and 0 gives false.
    _item.setRepliesDisabled(cursor.isNull(_cursorIndexOfRepliesDisabled) ? null : (Boolean) (cursor.getInt(_cursorIndexOfRepliesDisabled) != 0));
    // The TypeToken keeps the full List<File> type at runtime so the element type can be rebuilt,
    // which a plain Class object cannot express.
    _item.setAttachments(__converters.fromJson(cursor.isNull(_cursorIndexOfAttachments) ? null : cursor.getString(_cursorIndexOfAttachments), new TypeToken<List<File>>() {}.getType()));
    _item.setAttachmentsInternal(__converters.fromJson(cursor.isNull(_cursorIndexOfAttachmentsInternal) ? null : cursor.getString(_cursorIndexOfAttachmentsInternal), new TypeToken<List<File>>() {}.getType()));
    _item.setAccount(__converters.fromJson(cursor.isNull(_cursorIndexOfAccount) ? null : cursor.getString(_cursorIndexOfAccount), Account.class));
    _item.setCompany(__converters.fromJson(cursor.isNull(_cursorIndexOfCompany) ? null : cursor.getString(_cursorIndexOfCompany), Company.class));
    _item.setCreatedAt(__converters.millisToDate(cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getLong(_cursorIndexOfCreatedAt)));
    _item.setEmbeds(__converters.fromJson(cursor.isNull(_cursorIndexOfEmbeds) ? null : cursor.getString(_cursorIndexOfEmbeds), new TypeToken<List<EmbedItem>>() {}.getType()));
    _item.setInMyTimeline(cursor.isNull(_cursorIndexOfInMyTimeline) ? null : (Boolean) (cursor.getInt(_cursorIndexOfInMyTimeline) != 0));
    // NULL stays null rather than turning into 0.
    _item.setInterestCount(cursor.isNull(_cursorIndexOfInterestCount) ? null : (Integer) cursor.getInt(_cursorIndexOfInterestCount));
    _item.setIsInterested(cursor.isNull(_cursorIndexOfIsInterested) ? null : (Boolean) (cursor.getInt(_cursorIndexOfIsInterested) != 0));
    _item.setIsPrivate(cursor.isNull(_cursorIndexOfIsPrivate) ? null : (Boolean) (cursor.getInt(_cursorIndexOfIsPrivate) != 0));
    _item.setIsFollowing(cursor.isNull(_cursorIndexOfIsFollowing) ? null : (Boolean) (cursor.getInt(_cursorIndexOfIsFollowing) != 0));
    _item.setPinned(cursor.isNull(_cursorIndexOfPinned) ? null : (Boolean) (cursor.getInt(_cursorIndexOfPinned) != 0));
    _item.setLatestReplies(__converters.fromJson(cursor.isNull(_cursorIndexOfLatestReplies) ? null : cursor.getString(_cursorIndexOfLatestReplies), new TypeToken<List<Reply>>() {}.getType()));
    _item.setReplyCount(cursor.isNull(_cursorIndexOfReplyCount) ? null : (Integer) cursor.getInt(_cursorIndexOfReplyCount));
    _item.setPermissions(__converters.fromJson(cursor.isNull(_cursorIndexOfPermissions) ? null : cursor.getString(_cursorIndexOfPermissions), new TypeToken<List<String>>() {}.getType()));
    _item.setPoll(__converters.fromJson(cursor.isNull(_cursorIndexOfPoll) ? null : cursor.getString(_cursorIndexOfPoll), Poll.class));
    _item.setSurvey(__converters.fromJson(cursor.isNull(_cursorIndexOfSurvey) ? null : cursor.getString(_cursorIndexOfSurvey), Survey.class));
    _item.setCalendarOnly(cursor.isNull(_cursorIndexOfCalendarOnly) ? null : (Boolean) (cursor.getInt(_cursorIndexOfCalendarOnly) != 0));
    _item.setCategory(__converters.fromJson(cursor.isNull(_cursorIndexOfCategory) ? null : cursor.getString(_cursorIndexOfCategory), IssueCategory.class));
    _item.setLocation(cursor.isNull(_cursorIndexOfLocation) ? null : cursor.getString(_cursorIndexOfLocation));
    _item.setLocationCoordinates(__converters.fromJson(cursor.isNull(_cursorIndexOfLocationCoordinates) ? null : cursor.getString(_cursorIndexOfLocationCoordinates), Point.class));
    _item.setLocationType(cursor.isNull(_cursorIndexOfLocationType) ? null : IssueLocationType.valueOf(cursor.getString(_cursorIndexOfLocationType)));
    _item.setStatus(cursor.isNull(_cursorIndexOfStatus) ? null : IssueStatus.valueOf(cursor.getString(_cursorIndexOfStatus)));
    // These three primitive columns are read without a NULL check, matching how they are always
    // bound.
    _item.setIsMyIssue(cursor.getInt(_cursorIndexOfMyIssue) != 0);
    _item.setRatingState(cursor.isNull(_cursorIndexOfRatingState) ? null : RatingState.valueOf(cursor.getString(_cursorIndexOfRatingState)));
    _item.setRating(cursor.isNull(_cursorIndexOfRating) ? null : (Integer) cursor.getInt(_cursorIndexOfRating));
    _item.setIssueNumber(cursor.isNull(_cursorIndexOfIssueNumber) ? null : cursor.getString(_cursorIndexOfIssueNumber));
    _item.setIssuePrefix(cursor.isNull(_cursorIndexOfIssuePrefix) ? null : cursor.getString(_cursorIndexOfIssuePrefix));
    _item.setExternalIssue(cursor.isNull(_cursorIndexOfExternalIssue) ? null : cursor.getString(_cursorIndexOfExternalIssue));
    _item.setAssignees(__converters.fromJson(cursor.isNull(_cursorIndexOfAssignees) ? null : cursor.getString(_cursorIndexOfAssignees), new TypeToken<List<Assignee>>() {}.getType()));
    _item.setTransitions(__converters.fromJson(cursor.isNull(_cursorIndexOfTransitions) ? null : cursor.getString(_cursorIndexOfTransitions), new TypeToken<List<WorkflowTransition>>() {}.getType()));
    _item.setCustomFieldEntries(__converters.fromJson(cursor.isNull(_cursorIndexOfCustomFieldEntries) ? null : cursor.getString(_cursorIndexOfCustomFieldEntries), new TypeToken<List<CustomFieldEntry>>() {}.getType()));
    _item.setIsInactive(cursor.getInt(_cursorIndexOfIsInactive) != 0);
    _item.setIsUnresolved(cursor.getInt(_cursorIndexOfIsUnresolved) != 0);
    // Reverses the millis conversion made at position 46.
    _item.setModified(__converters.millisToDate(cursor.isNull(_cursorIndexOfModified) ? null : cursor.getLong(_cursorIndexOfModified)));
    return _item;
  }

  // Fills the nine category placeholders. hasChildren and hasStatus bind as 1 or 0, children as
  // JSON, and visibility by enum name.
  private void __bindIssueCategory(SupportSQLiteStatement statement, IssueCategory entity) {
    __bindText(statement, 1, entity.getId());
    __bindText(statement, 2, entity.getName());
    __bindText(statement, 3, entity.getNote());
    __bindText(statement, 4, entity.getValue());
    statement.bindLong(5, entity.getHasChildren() ? 1 : 0);
    statement.bindLong(6, entity.getHasStatus() ? 1 : 0);
    __bindText(statement, 7, __converters.toJson(entity.getChildren()));
    __bindText(statement, 8, entity.getVisibility() == null ? null : entity.getVisibility().name());
    // The parent column holds the parent category's id, the value getCategories filters on.
    __bindText(statement, 9, entity.getParentId());
  }

  private IssueCategory __entityCursorConverterIssueCategory(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
    final int _cursorIndexOfHasChildren = CursorUtil.getColumnIndexOrThrow(cursor, "hasChildren");
    final int _cursorIndexOfHasStatus = CursorUtil.getColumnIndexOrThrow(cursor, "hasStatus");
    final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(cursor, "children");
    final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
    final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(cursor, "parent");
    // Passes constructor arguments in the table's column order. children is rebuilt as a
    // List<IssueCategory> from its JSON text.
    return new IssueCategory(cursor.getString(_cursorIndexOfId),
        cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName),
        cursor.isNull(_cursorIndexOfNote) ? null : cursor.getString(_cursorIndexOfNote),
        cursor.isNull(_cursorIndexOfValue) ? null : cursor.getString(_cursorIndexOfValue),
        cursor.getInt(_cursorIndexOfHasChildren) != 0,
        cursor.getInt(_cursorIndexOfHasStatus) != 0,
        __converters.fromJson(cursor.isNull(_cursorIndexOfChildren) ? null : cursor.getString(_cursorIndexOfChildren), new TypeToken<List<IssueCategory>>() {}.getType()),
        cursor.isNull(_cursorIndexOfVisibility) ? null : IssueCategory.Visibility.valueOf(cursor.getString(_cursorIndexOfVisibility)),
        cursor.isNull(_cursorIndexOfParent) ? null : cursor.getString(_cursorIndexOfParent));
  }

  // Routes null to bindNull instead of handing it to bindString.
  private static void __bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Takes a boxed Long so the ternaries in __bindIssueV2 can pass null. Unboxing happens only on
  // the non-null branch.
  private static void __bindLong(SupportSQLiteStatement statement, int index, Long value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  // Same null routing for Double values: NULL for null, otherwise bindDouble.
  private static void __bindDouble(SupportSQLiteStatement statement, int index, Double value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindDouble(index, value);
    }
  }
}
