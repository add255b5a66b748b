/*
 * Stores Issue objects in the issues table through Room and rebuilds them from query rows.
 * Whole-entity writes go through __bindIssue, which fills 35 slots in the column order shared by
 * the insert and update SQL. Reads go through __entityCursorConverterIssue, which sets each field
 * on a fresh Issue. Booleans are stored as 1 or 0, enums by name, offset date-times as strings,
 * and nested objects and lists as JSON text. Blocking writes run in their own transaction on the
 * caller's thread, insertArray suspends instead, and getIssues returns LiveData that reloads the
 * whole table after writes.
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
 * IssueDao2 against the issues table: the message columns and the issue's own fields, objects as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IssueDao2_Impl extends IssueDao2 {
  // Database the adapters are compiled against; it also provides the transaction calls and the
  // invalidation tracker behind getIssues.
  private final RoomDatabase __db;

  // One converter shared by binding and reading, so JSON, date and date-time encodings match in
  // both directions.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  // Insert adapter shared by every insert method, bound through __bindIssue.
  private final EntityInsertionAdapter<Issue> __insertionAdapterOfIssue;

  // Update adapter that rewrites all 35 columns of the row matched by id.
  private final EntityDeletionOrUpdateAdapter<Issue> __updateAdapterOfIssue;

  // Shared statement that clears the table; each use is bracketed by acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and the statement wrapper; no SQL runs here.
  public IssueDao2_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIssue = new EntityInsertionAdapter<Issue>(__db) {
      @Override
      public String createQuery() {
        // The column list and placeholders must stay in step with __bindIssue, 35 names for 35
        // slots. OR IGNORE skips a row that breaks a primary-key or unique constraint without
        // raising an error, so re-inserting a stored issue keeps the stored copy.
        return "INSERT OR IGNORE INTO `issues` (`id`,`msgType`,`inGroupId`,`channelId`,`channel`,`title`,`content`,`targets`,`publishStatus`,`scheduledAt`,`repliesDisabled`,`attachments`,`attachmentsInternal`,`account`,`company`,`createdAt`,`embeds`,`inMyTimeline`,`interestCount`,`isInterested`,`isPrivate`,`isFollowing`,`pinned`,`latestReplies`,`replyCount`,`permissions`,`poll`,`survey`,`calendarOnly`,`type`,`issueTime`,`locationString`,`location`,`locationType`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Issue entity) {
        __bindIssue(statement, entity);
      }
    };
    this.__updateAdapterOfIssue = new EntityDeletionOrUpdateAdapter<Issue>(__db) {
      @Override
      public String createQuery() {
        // The WHERE id placeholder is slot 36, after the 35 SET values.
        return "UPDATE OR REPLACE `issues` SET `id` = ?,`msgType` = ?,`inGroupId` = ?,`channelId` = ?,`channel` = ?,`title` = ?,`content` = ?,`targets` = ?,`publishStatus` = ?,`scheduledAt` = ?,`repliesDisabled` = ?,`attachments` = ?,`attachmentsInternal` = ?,`account` = ?,`company` = ?,`createdAt` = ?,`embeds` = ?,`inMyTimeline` = ?,`interestCount` = ?,`isInterested` = ?,`isPrivate` = ?,`isFollowing` = ?,`pinned` = ?,`latestReplies` = ?,`replyCount` = ?,`permissions` = ?,`poll` = ?,`survey` = ?,`calendarOnly` = ?,`type` = ?,`issueTime` = ?,`locationString` = ?,`location` = ?,`locationType` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Issue entity) {
        __bindIssue(statement, entity);
        // Binds the id again for the WHERE clause. An issue whose id matches no row changes
        // nothing.
        __bindText(statement, 36, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `issues`";
      }
    };
  }

  // Inserts one issue in a transaction. If the adapter throws, setTransactionSuccessful is skipped
  // and endTransaction rolls the insert back.
  @Override
  public void insert(final Issue object) {
    // Throws IllegalStateException when reached from a coroutine context inherited from a
    // suspending Room transaction, because this call blocks its thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIssue.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Bulk insert in one transaction: if an exception occurs, none of the rows stay stored, while
  // rows skipped by OR IGNORE do not stop the rest.
  @Override
  public void insertList(final List<? extends Issue> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIssue.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Suspending array insert, run by CoroutinesRoom on Room's transaction executor; the caller
  // resumes with Unit after the commit.
  @Override
  public Object insertArray(final Issue[] event, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfIssue.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  // Varargs form of the blocking bulk insert, with the same all-or-nothing rule.
  @Override
  public void insertVarargs(final Issue... event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIssue.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Overwrites every column of the stored row with this object's values, nulls included. A field
  // left unset on the object is therefore cleared in the database.
  @Override
  public void update(final Issue event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfIssue.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Empties the table. An active LiveData from getIssues then recomputes and delivers an empty
  // list.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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


  // Runs the superclass's replaceAll inside one transaction, so its writes commit together or roll
  // back together if it throws.
  @Override
  public void replaceAll(final List<? extends Issue> events) {
    __db.beginTransaction();
    try {
      super.replaceAll(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // LiveData of every stored issue, in no defined order because the query has no ORDER BY. The
  // Callable runs again each time the issues table is invalidated while the LiveData is observed.
  @Override
  public LiveData<List<Issue>> getIssues() {
    final String _sql = "SELECT * FROM issues";
    // The query takes zero arguments. It lives as long as the Callable and is freed in finalize,
    // because each recomputation reuses it.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);

    return __db.getInvalidationTracker().createLiveData(new String[] {"issues"}, false, new Callable<List<Issue>>() {
      @Override
      @Nullable
      public List<Issue> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          // An empty table yields an empty list, not null.
          final List<Issue> _result = new ArrayList<Issue>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterIssue(_cursor));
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

  // Slots follow the column list in the SQL above; changing the order here without changing both
  // queries would put values into the wrong columns. Boolean fields become 1, 0 or NULL, Integer
  // counts are widened to long, enums are stored by name, and objects and lists go through toJson.
  private void __bindIssue(SupportSQLiteStatement statement, Issue entity) {
    __bindText(statement, 1, entity.getId());
    __bindText(statement, 2, entity.getMsgType() == null ? null : entity.getMsgType().name());
    __bindText(statement, 3, entity.getInGroupId());
    __bindText(statement, 4, entity.getChannelId());
    __bindText(statement, 5, __converters.toJson(entity.getChannel()));
    __bindText(statement, 6, entity.getTitle());
    __bindText(statement, 7, entity.getContent());
    __bindText(statement, 8, __converters.toJson(entity.getTargets()));
    __bindText(statement, 9, entity.getPublishStatus() == null ? null : entity.getPublishStatus().name());
    // scheduledAt and issueTime are stored as text from offsetDateTimeToString and read back with
    // parseOffsetDateTime. createdAt instead uses a Long from dateToMillis.
    __bindText(statement, 10, __converters.offsetDateTimeToString(entity.getScheduledAt()));
    // Example: repliesDisabled true binds 1, false binds 0 and null binds SQL NULL. Reading checks
    // isNull first, then tests getInt != 0, which gives back true, false or null.
    __bindLong(statement, 11, entity.getRepliesDisabled() == null ? null : (entity.getRepliesDisabled() ? 1L : 0L));
    __bindText(statement, 12, __converters.toJson(entity.getAttachments()));
    __bindText(statement, 13, __converters.toJson(entity.getAttachmentsInternal()));
    __bindText(statement, 14, __converters.toJson(entity.getAccount()));
    __bindText(statement, 15, __converters.toJson(entity.getCompany()));
    __bindLong(statement, 16, __converters.dateToMillis(entity.getCreatedAt()));
    __bindText(statement, 17, __converters.toJson(entity.getEmbeds()));
    __bindLong(statement, 18, entity.getInMyTimeline() == null ? null : (entity.getInMyTimeline() ? 1L : 0L));
    // The count is widened to long for binding and read back with getInt. A stored value always
    // came from an Integer, so it fits in int range.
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
    // type is an IssueType written as JSON. This differs from msgType, publishStatus, locationType
    // and status, which are stored as enum names.
    __bindText(statement, 30, __converters.toJson(entity.getType()));
    __bindText(statement, 31, __converters.offsetDateTimeToString(entity.getIssueTime()));
    __bindText(statement, 32, entity.getLocationString());
    __bindText(statement, 33, __converters.toJson(entity.getLocation()));
    __bindText(statement, 34, entity.getLocationType() == null ? null : entity.getLocationType().name());
    __bindText(statement, 35, entity.getStatus() == null ? null : entity.getStatus().name());
  }

  // Builds one Issue from the cursor's current row without moving the cursor; getIssues advances
  // it.
  private Issue __entityCursorConverterIssue(Cursor cursor) {
    // Indexes are looked up by column name, so the column order of SELECT * does not matter. A
    // missing column throws.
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
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(cursor, "issueTime");
    final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(cursor, "locationString");
    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
    final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(cursor, "locationType");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    // Fields are filled through setters on a no-argument Issue, so each column is read
    // independently of any constructor parameter order.
    final Issue _item = new Issue();
    // id is read without the isNull check that the other columns get.
    _item.setId(cursor.getString(_cursorIndexOfId));
    // Enum columns use valueOf, which throws IllegalArgumentException when a stored name no longer
    // matches a constant, for example after a constant is renamed.
    _item.setMsgType(cursor.isNull(_cursorIndexOfMsgType) ? null : MsgTypeEnum.valueOf(cursor.getString(_cursorIndexOfMsgType)));
    _item.setInGroupId(cursor.isNull(_cursorIndexOfInGroupId) ? null : cursor.getString(_cursorIndexOfInGroupId));
    _item.setChannelId(cursor.isNull(_cursorIndexOfChannelId) ? null : cursor.getString(_cursorIndexOfChannelId));
    _item.setChannel(__converters.fromJson(cursor.isNull(_cursorIndexOfChannel) ? null : cursor.getString(_cursorIndexOfChannel), Channel.class));
    _item.setTitle(cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle));
    _item.setContent(cursor.isNull(_cursorIndexOfContent) ? null : cursor.getString(_cursorIndexOfContent));
    _item.setTargets(__converters.fromJson(cursor.isNull(_cursorIndexOfTargets) ? null : cursor.getString(_cursorIndexOfTargets), QuickList.class));
    _item.setPublishStatus(cursor.isNull(_cursorIndexOfPublishStatus) ? null : PublishStatus.valueOf(cursor.getString(_cursorIndexOfPublishStatus)));
    _item.setScheduledAt(__converters.parseOffsetDateTime(cursor.isNull(_cursorIndexOfScheduledAt) ? null : cursor.getString(_cursorIndexOfScheduledAt)));
    // The (Boolean) cast boxes the comparison result so that both branches of the conditional have
    // the nullable type.
    _item.setRepliesDisabled(cursor.isNull(_cursorIndexOfRepliesDisabled) ? null : (Boolean) (cursor.getInt(_cursorIndexOfRepliesDisabled) != 0));
    // TypeToken passes the full List<File> type to Gson; a plain Class cannot carry the element
    // type because of erasure.
    _item.setAttachments(__converters.fromJson(cursor.isNull(_cursorIndexOfAttachments) ? null : cursor.getString(_cursorIndexOfAttachments), new TypeToken<List<File>>() {}.getType()));
    _item.setAttachmentsInternal(__converters.fromJson(cursor.isNull(_cursorIndexOfAttachmentsInternal) ? null : cursor.getString(_cursorIndexOfAttachmentsInternal), new TypeToken<List<File>>() {}.getType()));
    _item.setAccount(__converters.fromJson(cursor.isNull(_cursorIndexOfAccount) ? null : cursor.getString(_cursorIndexOfAccount), Account.class));
    _item.setCompany(__converters.fromJson(cursor.isNull(_cursorIndexOfCompany) ? null : cursor.getString(_cursorIndexOfCompany), Company.class));
    _item.setCreatedAt(__converters.millisToDate(cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getLong(_cursorIndexOfCreatedAt)));
    _item.setEmbeds(__converters.fromJson(cursor.isNull(_cursorIndexOfEmbeds) ? null : cursor.getString(_cursorIndexOfEmbeds), new TypeToken<List<EmbedItem>>() {}.getType()));
    _item.setInMyTimeline(cursor.isNull(_cursorIndexOfInMyTimeline) ? null : (Boolean) (cursor.getInt(_cursorIndexOfInMyTimeline) != 0));
    // Counts are read with getInt and boxed, so SQL NULL stays null instead of becoming 0.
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
    _item.setType(__converters.fromJson(cursor.isNull(_cursorIndexOfType) ? null : cursor.getString(_cursorIndexOfType), IssueType.class));
    _item.setIssueTime(__converters.parseOffsetDateTime(cursor.isNull(_cursorIndexOfIssueTime) ? null : cursor.getString(_cursorIndexOfIssueTime)));
    _item.setLocationString(cursor.isNull(_cursorIndexOfLocationString) ? null : cursor.getString(_cursorIndexOfLocationString));
    _item.setLocation(__converters.fromJson(cursor.isNull(_cursorIndexOfLocation) ? null : cursor.getString(_cursorIndexOfLocation), Point.class));
    _item.setLocationType(cursor.isNull(_cursorIndexOfLocationType) ? null : IssueLocationType.valueOf(cursor.getString(_cursorIndexOfLocationType)));
    // The status column holds the name of a nested Status.StatusEnum constant.
    _item.setStatus(cursor.isNull(_cursorIndexOfStatus) ? null : Status.StatusEnum.valueOf(cursor.getString(_cursorIndexOfStatus)));
    return _item;
  }

  // Binds a string or SQL NULL. The null branch exists because bindString does not accept null.
  private static void __bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Binds a nullable Long for booleans, counts and createdAt, writing SQL NULL for null.
  private static void __bindLong(SupportSQLiteStatement statement, int index, Long value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  // Binds a nullable Double, writing SQL NULL for null.
  private static void __bindDouble(SupportSQLiteStatement statement, int index, Double value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindDouble(index, value);
    }
  }
}
