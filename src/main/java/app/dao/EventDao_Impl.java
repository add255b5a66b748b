/*
 * Stores Event objects in the SQLite event table and reads them back as a live list for one
 * community. Writes go through __bindEvent, which fills 47 columns from the Event's getters,
 * turning nested objects and date-times into text through ModelJsonConverter and adding derived
 * columns for owner community, publish state and start time. __entityCursorConverterEvent reverses
 * that mapping for reads. Every write runs inside a database transaction, either blocking the
 * caller or suspending through CoroutinesRoom, and getEvents returns a Flow that runs its query
 * again whenever the event or group table changes.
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
 * EventDao against the event table: the message columns, the event's own fields, and the ownerCommunity,
 * isAdmin, published, mygroup and start columns that getEvents filters and orders on.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl extends EventDao {
  // Database that owns the connection, the transactions and the change tracking; every adapter and
  // shared statement below is built against it.
  private final RoomDatabase __db;

  // One converter instance serves every conversion on both paths, so each write conversion must
  // stay paired with its read conversion: toJson with fromJson, offsetDateTimeToString with
  // parseOffsetDateTime, dateToMillis with millisToDate.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  // Insert statement reused by all four insert methods; because of OR IGNORE, a row whose id is
  // already stored is left as it is rather than overwritten.
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  // Update statement keyed on id, used only by update.
  private final EntityDeletionOrUpdateAdapter<Event> __updateAdapterOfEvent;

  // Shared statements are acquired for one call and released afterwards, so the compiled SQL is
  // reused between calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForCommunity;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match indices 1 to 47 in __bindEvent exactly, so adding or
        // reordering a column means changing both together.
        return "INSERT OR IGNORE INTO `event` (`id`,`msgType`,`inGroupId`,`channelId`,`channel`,`title`,`content`,`targets`,`publishStatus`,`scheduledAt`,`repliesDisabled`,`attachments`,`attachmentsInternal`,`account`,`company`,`createdAt`,`embeds`,`inMyTimeline`,`interestCount`,`isInterested`,`isPrivate`,`isFollowing`,`pinned`,`latestReplies`,`replyCount`,`permissions`,`poll`,`survey`,`calendarOnly`,`startDateTime`,`endDateTime`,`isFullDayEvent`,`canRegister`,`place`,`videoUrl`,`closeDate`,`maxAttendees`,`pricing`,`isPresent`,`presentCount`,`myRegistration`,`myRegistrationsCount`,`ownerCommunity`,`isAdmin`,`published`,`mygroup`,`start`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Event entity) {
        // Insert and update share one binder, so a column's conversion is defined in only one
        // place.
        __bindEvent(statement, entity);
      }
    };
    this.__updateAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // All 47 columns are set, id included, and the row is matched by the 48th placeholder; OR
        // REPLACE settles a unique-constraint clash by replacing the conflicting row.
        return "UPDATE OR REPLACE `event` SET `id` = ?,`msgType` = ?,`inGroupId` = ?,`channelId` = ?,`channel` = ?,`title` = ?,`content` = ?,`targets` = ?,`publishStatus` = ?,`scheduledAt` = ?,`repliesDisabled` = ?,`attachments` = ?,`attachmentsInternal` = ?,`account` = ?,`company` = ?,`createdAt` = ?,`embeds` = ?,`inMyTimeline` = ?,`interestCount` = ?,`isInterested` = ?,`isPrivate` = ?,`isFollowing` = ?,`pinned` = ?,`latestReplies` = ?,`replyCount` = ?,`permissions` = ?,`poll` = ?,`survey` = ?,`calendarOnly` = ?,`startDateTime` = ?,`endDateTime` = ?,`isFullDayEvent` = ?,`canRegister` = ?,`place` = ?,`videoUrl` = ?,`closeDate` = ?,`maxAttendees` = ?,`pricing` = ?,`isPresent` = ?,`presentCount` = ?,`myRegistration` = ?,`myRegistrationsCount` = ?,`ownerCommunity` = ?,`isAdmin` = ?,`published` = ?,`mygroup` = ?,`start` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Event entity) {
        __bindEvent(statement, entity);
        // Binds the WHERE placeholder after the 47 SET values; the same id is bound to both, so an
        // update can never move a row to a new key.
        __bindText(statement, 48, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `event`";
      }
    };
    this.__preparedStmtOfDeleteForCommunity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is compared with ownerCommunity, the column __bindEvent derives
        // from the channel's community id.
        return "DELETE FROM event where ownerCommunity = ?";
      }
    };
  }

  @Override
  public void insert(final Event object) {
    // Blocking writes are refused while a suspending transaction is active, to guard against
    // blocking a coroutine transaction from inside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvent.insert(object);
      // Marks the transaction for commit; if the insert throws, this step is skipped and
      // endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void insertList(final List<? extends Event> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is written with the one compiled statement inside a single transaction, so a
      // failure partway rolls back the rows already written; an empty list commits nothing.
      __insertionAdapterOfEvent.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public Object insertArray(final Event[] event, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable in a transaction context on Room's executor and suspends the
    // caller until it finishes, which is why there is no blocking-call assertion here.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEvent.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public void insertVarargs(final Event... event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transactional insert as insertList; with no arguments nothing is written.
      __insertionAdapterOfEvent.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void update(final Event event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An Event whose id is not stored matches no row and changes nothing; it is not inserted.
      __updateAdapterOfEvent.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in finally, so the shared statement is
    // always returned.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction, even when the delete throws, so the statement can be
      // acquired again.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }


  @Override
  public Object deleteForCommunity(final String communityId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction begins; the finally below
        // returns it to the shared pool.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForCommunity.acquire();
        // A null id binds NULL, and ownerCommunity = NULL is never true in SQL, so it deletes no
        // rows, not even rows whose ownerCommunity is null.
        if (communityId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, communityId); }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteForCommunity.release(_stmt);
        }
      }
    }, $completion);
  }


  @Override
  public Object replaceForCommunity(final String communityId, final List<? extends Event> events, final Continuation<? super Unit> $completion) {
    // Runs the inherited EventDao body inside one suspending transaction, so every database call
    // it makes commits together or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> EventDao_Impl.super.replaceForCommunity(communityId, events, __cont), $completion);
  }


  @Override
  public Flow<List<Event>> getEvents(final String communityId) {
    // Returns the row matched by the fixed id test regardless of community, plus rows of the given
    // community that are admin or published and have no group or a group whose members_requested
    // is null, latest start first. Rows written by __bindEvent carry NULL isAdmin and mygroup, so
    // for them the group test always passes and only published decides. Rows with a null start
    // sort last under desc, because NULL is the smallest value in SQLite ordering.
    final String _sql = "SELECT * FROM event where id = 1000  or (ownerCommunity = ?  and (isAdmin = 1 or published = 1) and (mygroup  is Null  or mygroup in (select id from 'group' where members_requested is null))) order by start desc";
    // One argument slot for the community id.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    // With a null id the community branch matches nothing, so the Flow holds at most the fixed-id
    // row.
    if (communityId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, communityId); }
    // The group table is listed because the subquery reads it; a change to either table triggers a
    // fresh query. The false flag means the read does not open a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"event", "group"}, new Callable<List<Event>>() {
      @Override
      @Nullable
      public List<Event> call() throws Exception {
        // Each emission runs the same bound query again, without copying the cursor and without a
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          // The list is presized from the row count; an empty result gives an empty list, not
          // null.
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterEvent(_cursor));
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if converting a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is returned to RoomSQLiteQuery's pool only when the callable is
        // garbage-collected, because the Flow may run it any number of times before then.
        _stmt.release();
      }
    });
  }

  // Fills indices 1 to 47; the update adapter adds index 48 afterwards. Nullable values go through
  // __bindText or __bindLong so that null becomes SQL NULL. Booleans are stored as 1 or 0, enums
  // by name, nested objects as JSON text and date-times as text.
  private void __bindEvent(SupportSQLiteStatement statement, Event entity) {
    __bindText(statement, 1, entity.getId());
    // The enum is stored by name and read back with valueOf, so renaming a constant makes older
    // rows throw IllegalArgumentException on read.
    __bindText(statement, 2, entity.getMsgType() == null ? null : entity.getMsgType().name());
    __bindText(statement, 3, entity.getInGroupId());
    __bindText(statement, 4, entity.getChannelId());
    __bindText(statement, 5, __converters.toJson(entity.getChannel()));
    __bindText(statement, 6, entity.getTitle());
    __bindText(statement, 7, entity.getContent());
    __bindText(statement, 8, __converters.toJson(entity.getTargets()));
    __bindText(statement, 9, entity.getPublishStatus() == null ? null : entity.getPublishStatus().name());
    __bindText(statement, 10, __converters.offsetDateTimeToString(entity.getScheduledAt()));
    // A Boolean maps to three states: TRUE is stored as 1, FALSE as 0 and null as NULL, and the
    // reader restores all three.
    __bindLong(statement, 11, entity.getRepliesDisabled() == null ? null : (entity.getRepliesDisabled() ? 1L : 0L));
    __bindText(statement, 12, __converters.toJson(entity.getAttachments()));
    __bindText(statement, 13, __converters.toJson(entity.getAttachmentsInternal()));
    __bindText(statement, 14, __converters.toJson(entity.getAccount()));
    __bindText(statement, 15, __converters.toJson(entity.getCompany()));
    // createdAt is stored as a long millisecond count rather than text, and millisToDate converts
    // it back.
    __bindLong(statement, 16, __converters.dateToMillis(entity.getCreatedAt()));
    __bindText(statement, 17, __converters.toJson(entity.getEmbeds()));
    __bindLong(statement, 18, entity.getInMyTimeline() == null ? null : (entity.getInMyTimeline() ? 1L : 0L));
    // The Integer is widened to long, and null stays NULL.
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
    __bindText(statement, 30, __converters.offsetDateTimeToString(entity.getStartDateTime()));
    __bindText(statement, 31, __converters.offsetDateTimeToString(entity.getEndDateTime()));
    // A primitive boolean is always stored as 1 or 0, never NULL, which is why the reader takes it
    // without a null check.
    statement.bindLong(32, entity.isFullDayEvent() ? 1 : 0);
    __bindLong(statement, 33, entity.getCanRegister() == null ? null : (entity.getCanRegister() ? 1L : 0L));
    __bindText(statement, 34, entity.getPlace());
    __bindText(statement, 35, entity.getVideoUrl());
    __bindText(statement, 36, __converters.offsetDateTimeToString(entity.getCloseDate()));
    __bindLong(statement, 37, entity.getMaxAttendees() == null ? null : (long) entity.getMaxAttendees());
    __bindText(statement, 38, __converters.toJson(entity.getPricing()));
    __bindLong(statement, 39, entity.getIsPresent() == null ? null : (entity.getIsPresent() ? 1L : 0L));
    __bindLong(statement, 40, entity.getPresentCount() == null ? null : (long) entity.getPresentCount());
    __bindText(statement, 41, __converters.toJson(entity.getMyRegistration()));
    __bindLong(statement, 42, entity.getMyRegistrationsCount() == null ? null : (long) entity.getMyRegistrationsCount());
    // A missing channel or community id gives NULL, and such a row matches neither the community
    // branch of getEvents nor deleteForCommunity.
    __bindText(statement, 43, entity.getChannel() == null ? null : entity.getChannel().getCommunityId());
    // isAdmin is always NULL on this path, so the isAdmin = 1 test in getEvents never holds for
    // rows written here.
    statement.bindNull(44);
    // A null status counts as published: null or PUBLISHED gives 1, and any other status gives 0.
    statement.bindLong(45, entity.getPublishStatus() == null || entity.getPublishStatus() == PublishStatus.PUBLISHED ? 1 : 0);
    // mygroup is always NULL here, which satisfies the mygroup is Null test in getEvents.
    statement.bindNull(46);
    // start holds the instant in epoch seconds, so it orders correctly across offsets, unlike the
    // startDateTime text; a start one minute after the epoch gives 60, and no start date gives
    // NULL.
    __bindLong(statement, 47, entity.getStartDateTime() == null ? null : entity.getStartDateTime().toEpochSecond());
  }

  // Looks up every column index by name and throws if any is missing, so it needs a cursor over
  // the full event row, such as the one SELECT * gives. The derived ownerCommunity, isAdmin,
  // published, mygroup and start values are not set on the Event.
  private Event __entityCursorConverterEvent(Cursor cursor) {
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
    final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "startDateTime");
    final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "endDateTime");
    final int _cursorIndexOfIsFullDayEvent = CursorUtil.getColumnIndexOrThrow(cursor, "isFullDayEvent");
    final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(cursor, "canRegister");
    final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(cursor, "place");
    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "videoUrl");
    final int _cursorIndexOfCloseDate = CursorUtil.getColumnIndexOrThrow(cursor, "closeDate");
    final int _cursorIndexOfMaxAttendees = CursorUtil.getColumnIndexOrThrow(cursor, "maxAttendees");
    final int _cursorIndexOfPricing = CursorUtil.getColumnIndexOrThrow(cursor, "pricing");
    final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(cursor, "isPresent");
    final int _cursorIndexOfPresentCount = CursorUtil.getColumnIndexOrThrow(cursor, "presentCount");
    final int _cursorIndexOfMyRegistration = CursorUtil.getColumnIndexOrThrow(cursor, "myRegistration");
    final int _cursorIndexOfMyRegistrationsCount = CursorUtil.getColumnIndexOrThrow(cursor, "myRegistrationsCount");
    final int _cursorIndexOfOwnerCommunity = CursorUtil.getColumnIndexOrThrow(cursor, "ownerCommunity");
    final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(cursor, "isAdmin");
    final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(cursor, "published");
    final int _cursorIndexOfMygroup = CursorUtil.getColumnIndexOrThrow(cursor, "mygroup");
    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(cursor, "start");
    final Event _item = new Event();
    // id is read without a null check, unlike the nullable columns below.
    _item.setId(cursor.getString(_cursorIndexOfId));
    // valueOf throws IllegalArgumentException for a stored name with no matching constant.
    _item.setMsgType(cursor.isNull(_cursorIndexOfMsgType) ? null : MsgTypeEnum.valueOf(cursor.getString(_cursorIndexOfMsgType)));
    _item.setInGroupId(cursor.isNull(_cursorIndexOfInGroupId) ? null : cursor.getString(_cursorIndexOfInGroupId));
    _item.setChannelId(cursor.isNull(_cursorIndexOfChannelId) ? null : cursor.getString(_cursorIndexOfChannelId));
    _item.setChannel(__converters.fromJson(cursor.isNull(_cursorIndexOfChannel) ? null : cursor.getString(_cursorIndexOfChannel), Channel.class));
    _item.setTitle(cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle));
    _item.setContent(cursor.isNull(_cursorIndexOfContent) ? null : cursor.getString(_cursorIndexOfContent));
    _item.setTargets(__converters.fromJson(cursor.isNull(_cursorIndexOfTargets) ? null : cursor.getString(_cursorIndexOfTargets), QuickList.class));
    _item.setPublishStatus(cursor.isNull(_cursorIndexOfPublishStatus) ? null : PublishStatus.valueOf(cursor.getString(_cursorIndexOfPublishStatus)));
    _item.setScheduledAt(__converters.parseOffsetDateTime(cursor.isNull(_cursorIndexOfScheduledAt) ? null : cursor.getString(_cursorIndexOfScheduledAt)));
    // Any nonzero value reads as true; a NULL column restores a null Boolean.
    _item.setRepliesDisabled(cursor.isNull(_cursorIndexOfRepliesDisabled) ? null : (Boolean) (cursor.getInt(_cursorIndexOfRepliesDisabled) != 0));
    // A TypeToken carries the List<File> element type to the JSON parser, which a plain class
    // literal cannot do.
    _item.setAttachments(__converters.fromJson(cursor.isNull(_cursorIndexOfAttachments) ? null : cursor.getString(_cursorIndexOfAttachments), new TypeToken<List<File>>() {}.getType()));
    _item.setAttachmentsInternal(__converters.fromJson(cursor.isNull(_cursorIndexOfAttachmentsInternal) ? null : cursor.getString(_cursorIndexOfAttachmentsInternal), new TypeToken<List<File>>() {}.getType()));
    _item.setAccount(__converters.fromJson(cursor.isNull(_cursorIndexOfAccount) ? null : cursor.getString(_cursorIndexOfAccount), Account.class));
    _item.setCompany(__converters.fromJson(cursor.isNull(_cursorIndexOfCompany) ? null : cursor.getString(_cursorIndexOfCompany), Company.class));
    // The long millisecond value written by dateToMillis is converted back to a date.
    _item.setCreatedAt(__converters.millisToDate(cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getLong(_cursorIndexOfCreatedAt)));
    _item.setEmbeds(__converters.fromJson(cursor.isNull(_cursorIndexOfEmbeds) ? null : cursor.getString(_cursorIndexOfEmbeds), new TypeToken<List<EmbedItem>>() {}.getType()));
    _item.setInMyTimeline(cursor.isNull(_cursorIndexOfInMyTimeline) ? null : (Boolean) (cursor.getInt(_cursorIndexOfInMyTimeline) != 0));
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
    _item.setStartDateTime(__converters.parseOffsetDateTime(cursor.isNull(_cursorIndexOfStartDateTime) ? null : cursor.getString(_cursorIndexOfStartDateTime)));
    _item.setEndDateTime(__converters.parseOffsetDateTime(cursor.isNull(_cursorIndexOfEndDateTime) ? null : cursor.getString(_cursorIndexOfEndDateTime)));
    // Read without an isNull check, matching the write side, which never stores NULL here.
    _item.setIsFullDayEvent(cursor.getInt(_cursorIndexOfIsFullDayEvent) != 0);
    _item.setCanRegister(cursor.isNull(_cursorIndexOfCanRegister) ? null : (Boolean) (cursor.getInt(_cursorIndexOfCanRegister) != 0));
    _item.setPlace(cursor.isNull(_cursorIndexOfPlace) ? null : cursor.getString(_cursorIndexOfPlace));
    _item.setVideoUrl(cursor.isNull(_cursorIndexOfVideoUrl) ? null : cursor.getString(_cursorIndexOfVideoUrl));
    _item.setCloseDate(__converters.parseOffsetDateTime(cursor.isNull(_cursorIndexOfCloseDate) ? null : cursor.getString(_cursorIndexOfCloseDate)));
    _item.setMaxAttendees(cursor.isNull(_cursorIndexOfMaxAttendees) ? null : (Integer) cursor.getInt(_cursorIndexOfMaxAttendees));
    _item.setPricing(__converters.fromJson(cursor.isNull(_cursorIndexOfPricing) ? null : cursor.getString(_cursorIndexOfPricing), Pricing.class));
    _item.setIsPresent(cursor.isNull(_cursorIndexOfIsPresent) ? null : (Boolean) (cursor.getInt(_cursorIndexOfIsPresent) != 0));
    _item.setPresentCount(cursor.isNull(_cursorIndexOfPresentCount) ? null : (Integer) cursor.getInt(_cursorIndexOfPresentCount));
    _item.setMyRegistration(__converters.fromJson(cursor.isNull(_cursorIndexOfMyRegistration) ? null : cursor.getString(_cursorIndexOfMyRegistration), EventRegistration.class));
    _item.setMyRegistrationsCount(cursor.isNull(_cursorIndexOfMyRegistrationsCount) ? null : (Integer) cursor.getInt(_cursorIndexOfMyRegistrationsCount));
    // The Event holds only the stored entity fields; each row gives a new instance.
    return _item;
  }

  // Binds NULL for a null string and the string otherwise, so callers can pass nullable values
  // straight through.
  private static void __bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Takes a boxed Long so that the null-or-value expressions in __bindEvent can pass NULL through;
  // a non-null value is unboxed for bindLong.
  private static void __bindLong(SupportSQLiteStatement statement, int index, Long value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  private static void __bindDouble(SupportSQLiteStatement statement, int index, Double value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindDouble(index, value);
    }
  }
}
