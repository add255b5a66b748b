/*
 * Stores CompleteMessage rows in the completeMessage table and reads them back as LiveData lists,
 * single rows or one-shot coroutine results. One binder writes the entity's fields plus derived
 * query columns: groupId from inGroupId, sent from createdAt millis, kind from the publish status
 * value and reply from channelId. The group, draft, scheduled and channel queries filter on those
 * derived columns. Inserts ignore conflicts and updates replace them, and every write runs in its
 * own transaction. Mark and delete methods change the derived columns through reused shared
 * statements, some checking the group table's isMyMessages flag.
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
 * CompleteMessageDao against the completeMessage table: the message fields (latestReplies in the replies
 * column) and the groupId, sent, kind, UserId, reply, unread and removed columns the queries use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CompleteMessageDao_Impl extends CompleteMessageDao {
  // The database that owns every adapter and statement here; each write wraps itself in a
  // transaction on it.
  private final RoomDatabase __db;

  // Converts JSON, epoch-millisecond dates and offset date-time text in both directions; the
  // binder and the cursor converter must use matching pairs.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  // INSERT OR IGNORE means a conflicting row is skipped silently and the stored row keeps its old
  // content. Refreshing an existing message needs update or replaceMessages.
  private final EntityInsertionAdapter<CompleteMessage> __insertionAdapterOfCompleteMessage;

  // UPDATE OR REPLACE: if the new values collide with another row's unique constraint, that other
  // row is removed rather than the update failing.
  private final EntityDeletionOrUpdateAdapter<CompleteMessage> __updateAdapterOfCompleteMessage;

  // Each shared statement is compiled once and reused. Every caller acquires it, binds it,
  // executes it inside a transaction, then releases it in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReplies;

  private final SharedSQLiteStatement __preparedStmtOfMarkRead;

  private final SharedSQLiteStatement __preparedStmtOfMarkDeleted;

  private final SharedSQLiteStatement __preparedStmtOfMarkSent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChannel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTimeline;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDrafts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteScheduled;

  public CompleteMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompleteMessage = new EntityInsertionAdapter<CompleteMessage>(__db) {
      @Override
      public String createQuery() {
        // The 58 placeholders follow the column order that __bindCompleteMessage fills. A new
        // column must be added to this list, the update SET list and the binder at the same index.
        return "INSERT OR IGNORE INTO `completeMessage` (`id`,`msgType`,`inGroupId`,`channelId`,`channel`,`title`,`content`,`targets`,`publishStatus`,`scheduledAt`,`repliesDisabled`,`attachments`,`attachmentsInternal`,`account`,`company`,`createdAt`,`embeds`,`inMyTimeline`,`interestCount`,`isInterested`,`isPrivate`,`isFollowing`,`pinned`,`replies`,`replyCount`,`permissions`,`poll`,`survey`,`calendarOnly`,`score`,`startDateTime`,`endDateTime`,`isFullDayEvent`,`place`,`pricing`,`startDate`,`endDate`,`tags`,`type`,`issueTime`,`locationString`,`location`,`groupId`,`sent`,`kind`,`UserId`,`reply`,`unread`,`removed`,`status`,`canRegister`,`videoUrl`,`closeDate`,`maxAttendees`,`isPresent`,`presentCount`,`myRegistration`,`myRegistrationsCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CompleteMessage entity) {
        __bindCompleteMessage(statement, entity);
      }
    };
    this.__updateAdapterOfCompleteMessage = new EntityDeletionOrUpdateAdapter<CompleteMessage>(__db) {
      @Override
      public String createQuery() {
        // Indexes 1 to 58 fill the SET list and the WHERE id is index 59, so the row is chosen by
        // the entity's id.
        return "UPDATE OR REPLACE `completeMessage` SET `id` = ?,`msgType` = ?,`inGroupId` = ?,`channelId` = ?,`channel` = ?,`title` = ?,`content` = ?,`targets` = ?,`publishStatus` = ?,`scheduledAt` = ?,`repliesDisabled` = ?,`attachments` = ?,`attachmentsInternal` = ?,`account` = ?,`company` = ?,`createdAt` = ?,`embeds` = ?,`inMyTimeline` = ?,`interestCount` = ?,`isInterested` = ?,`isPrivate` = ?,`isFollowing` = ?,`pinned` = ?,`replies` = ?,`replyCount` = ?,`permissions` = ?,`poll` = ?,`survey` = ?,`calendarOnly` = ?,`score` = ?,`startDateTime` = ?,`endDateTime` = ?,`isFullDayEvent` = ?,`place` = ?,`pricing` = ?,`startDate` = ?,`endDate` = ?,`tags` = ?,`type` = ?,`issueTime` = ?,`locationString` = ?,`location` = ?,`groupId` = ?,`sent` = ?,`kind` = ?,`UserId` = ?,`reply` = ?,`unread` = ?,`removed` = ?,`status` = ?,`canRegister` = ?,`videoUrl` = ?,`closeDate` = ?,`maxAttendees` = ?,`isPresent` = ?,`presentCount` = ?,`myRegistration` = ?,`myRegistrationsCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CompleteMessage entity) {
        __bindCompleteMessage(statement, entity);
        // Index 59 is the WHERE placeholder following the 58 SET values.
        __bindText(statement, 59, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM completeMessage";
      }
    };
    this.__preparedStmtOfUpdateReplies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Overwrites only the replies JSON of one message; all other columns stay as they are.
        return "UPDATE completeMessage SET replies = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets unread to 0. Inserts and updates bind unread as NULL, so 0 only appears after this
        // call.
        return "UPDATE completeMessage SET unread = 0 WHERE id = ?";
      }
    };
    this.__preparedStmtOfMarkDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A soft delete: the row stays and only removed changes. None of the reads in this class
        // filter on removed, so marked rows still appear in them.
        return "UPDATE completeMessage SET removed = 1 WHERE id = ?";
      }
    };
    this.__preparedStmtOfMarkSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clearing kind to an empty string takes the row out of the draft and scheduled reads and
        // deletes. Because '' is not in the excluded list, the row passes getGroupMessages' kind
        // NOT IN test.
        return "UPDATE completeMessage SET kind = '' WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The rowid subquery with LIMIT 1 deletes at most one row. If two rows shared an id, only
        // one of them would go.
        return "DELETE FROM completeMessage where _rowid_ in (select _rowid_ from completeMessage where id = ? limit 1)";
      }
    };
    this.__preparedStmtOfDeleteChannel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose reply column equals the given channel id; the binder copies
        // channelId into reply.
        return "DELETE FROM completeMessage where reply = ?";
      }
    };
    this.__preparedStmtOfDeleteTimeline = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are deleted when their group is not flagged isMyMessages and their kind is not
        // scheduled. A NULL groupId or NULL kind makes the condition NULL rather than true, so
        // such rows are kept.
        return "delete  from completeMessage where groupId NOT IN(select id from `group` where isMyMessages = 1) and  kind not like 'scheduled' ";
      }
    };
    this.__preparedStmtOfDeleteDrafts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE without wildcards matches 'draft' ignoring ASCII case, so it also removes kinds
        // that getGroupDrafts' exact IN test would not return.
        return "DELETE FROM completeMessage where groupId IN (select id from `group` where isMyMessages = 1) AND kind LIKE 'draft'";
      }
    };
    this.__preparedStmtOfDeleteScheduled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same case-insensitive LIKE rule, applied to scheduled rows in groups flagged
        // isMyMessages.
        return "DELETE FROM completeMessage where groupId IN (select id from `group` where isMyMessages = 1) AND kind LIKE 'scheduled'";
      }
    };
  }

  @Override
  public void insert(final CompleteMessage object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With the ignore rule, inserting an id that is already stored changes nothing and raises no
      // error.
      __insertionAdapterOfCompleteMessage.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void insertList(final List<? extends CompleteMessage> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction. Duplicates are skipped one by one, and an empty list
      // commits with no change.
      __insertionAdapterOfCompleteMessage.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public Object insertArray(final CompleteMessage[] event, final Continuation<? super Unit> $completion) {
    // The suspending variant; true has Room run the block as a write transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCompleteMessage.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public void insertVarargs(final CompleteMessage... event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as insertList, taking the varargs form.
      __insertionAdapterOfCompleteMessage.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void update(final CompleteMessage event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs UPDATE OR REPLACE, rebinding every column, so the unread and removed marks are
      // reset to NULL as the binder writes them.
      __updateAdapterOfCompleteMessage.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();

    __db.beginTransaction();
    try {
      // Clears the whole table, including drafts and scheduled rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }


  @Override
  public LiveData<List<CompleteMessage>> getGroupFeed(final String groupId) {
    // sent holds createdAt in milliseconds, so rows come oldest first: 1000 before 2000. Rows with
    // NULL sent sort ahead of all others.
    final String _sql = "SELECT * FROM completeMessage WHERE groupId = ? ORDER BY sent";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (groupId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, groupId); }
    // The LiveData re-runs this query whenever completeMessage changes. The bound statement is
    // kept until the finalize below runs.
    return __db.getInvalidationTracker().createLiveData(new String[] {"completeMessage"}, false, new Callable<List<CompleteMessage>>() {
      @Override
      @Nullable
      public List<CompleteMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final List<CompleteMessage> _result = new ArrayList<CompleteMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterCompleteMessage(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every re-run, so it returns to Room's pool only when the callable
      // is garbage-collected.
      @Override
      protected void finalize() {
        _stmt.release();
      }
    });
  }


  @Override
  public LiveData<List<CompleteMessage>> getGroupMessages(final String groupId) {
    // A row is kept when it is an invite or open invite addressed to '@me', or when its kind is
    // none of welcome, openinvite or invite. The binder writes UserId as NULL, so the first branch
    // matches only rows whose UserId was set some other way. A NULL kind fails both branches.
    final String _sql = "SELECT * FROM completeMessage WHERE groupId = ? AND ((kind IN ('openinvite', 'invite') AND UserId = '@me') or kind NOT IN ('welcome', 'openinvite', 'invite')) ORDER BY sent";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (groupId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, groupId); }
    return __db.getInvalidationTracker().createLiveData(new String[] {"completeMessage"}, false, new Callable<List<CompleteMessage>>() {
      @Override
      @Nullable
      public List<CompleteMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final List<CompleteMessage> _result = new ArrayList<CompleteMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterCompleteMessage(_cursor));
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
  public LiveData<List<CompleteMessage>> getGroupDrafts(final String groupId) {
    // Exact, case-sensitive match on 'draft' in the kind column, which holds the publish status
    // value.
    final String _sql = "SELECT * FROM completeMessage WHERE groupId = ? AND kind IN ('draft') ORDER BY sent";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (groupId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, groupId); }
    return __db.getInvalidationTracker().createLiveData(new String[] {"completeMessage"}, false, new Callable<List<CompleteMessage>>() {
      @Override
      @Nullable
      public List<CompleteMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final List<CompleteMessage> _result = new ArrayList<CompleteMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterCompleteMessage(_cursor));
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
  public LiveData<List<CompleteMessage>> getGroupScheduled(final String groupId) {
    // Same pattern as getGroupDrafts, selecting kind 'scheduled', ordered by sent.
    final String _sql = "SELECT * FROM completeMessage WHERE groupId = ? AND kind IN ('scheduled') ORDER BY sent";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (groupId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, groupId); }
    return __db.getInvalidationTracker().createLiveData(new String[] {"completeMessage"}, false, new Callable<List<CompleteMessage>>() {
      @Override
      @Nullable
      public List<CompleteMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final List<CompleteMessage> _result = new ArrayList<CompleteMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterCompleteMessage(_cursor));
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
  public LiveData<CompleteMessage> getMessage(final String id) {
    // There is no LIMIT, so the first matching row is mapped and any others are ignored; no match
    // emits null.
    final String _sql = "SELECT * FROM completeMessage WHERE id = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, id); }
    return __db.getInvalidationTracker().createLiveData(new String[] {"completeMessage"}, false, new Callable<CompleteMessage>() {
      @Override
      @Nullable
      public CompleteMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final CompleteMessage _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterCompleteMessage(_cursor);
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
        _stmt.release();
      }
    });
  }


  @Override
  public Object fetchMessage(final String id, final Continuation<? super CompleteMessage> $completion) {
    final String _sql = "SELECT * FROM completeMessage WHERE id = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, id); }
    // Cancelling the coroutine signals this object, letting the running query stop. The statement
    // is released in finally because the query runs only once.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CompleteMessage>() {
      @Override
      @Nullable
      public CompleteMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, _cancellationSignal);
        try {
          final CompleteMessage _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterCompleteMessage(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _stmt.release();
        }
      }
    }, $completion);
  }


  @Override
  public LiveData<List<CompleteMessage>> getChannelMessages(final String groupId, final String channelId) {
    // Matches the group and the reply column, which holds the channel id. There is no ORDER BY, so
    // row order is not fixed.
    final String _sql = "SELECT * FROM completeMessage WHERE groupId = ? AND reply = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    if (groupId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, groupId); }
    if (channelId == null) { _stmt.bindNull(2); } else { _stmt.bindString(2, channelId); }
    return __db.getInvalidationTracker().createLiveData(new String[] {"completeMessage"}, false, new Callable<List<CompleteMessage>>() {
      @Override
      @Nullable
      public List<CompleteMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final List<CompleteMessage> _result = new ArrayList<CompleteMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterCompleteMessage(_cursor));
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
  public int getReplyCount(final String id) {
    // Reads a single column, so getInt(0) refers to replyCount.
    final String _sql = "SELECT replyCount FROM completeMessage WHERE id = ? limit 1";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, id); }
    // This is a blocking read, so Room rejects it inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // A missing message yields 0, the same as a stored count of 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }


  @Override
  public void updateReplies(final String msgId, final List<Reply> latestReplies) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReplies.acquire();
    // The reply list is serialized to JSON and stored in the replies column, which the converter
    // reads back as latestReplies. If the conversion gives null, NULL is stored.
    __bindText(_stmt, 1, __converters.toJson(latestReplies));
    if (msgId == null) { _stmt.bindNull(2); } else { _stmt.bindString(2, msgId); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReplies.release(_stmt);
    }
  }


  @Override
  public void markRead(final String msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
    // A NULL id matches no row, so the call commits without effect; the same holds for the other
    // mark and delete methods.
    if (msgId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, msgId); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkRead.release(_stmt);
    }
  }


  @Override
  public void markDeleted(final String msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeleted.acquire();
    if (msgId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, msgId); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeleted.release(_stmt);
    }
  }


  @Override
  public void markSent(final String msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSent.acquire();
    // After this, kind is '' rather than 'draft' or 'scheduled', so the row leaves those reads and
    // deletes.
    if (msgId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, msgId); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkSent.release(_stmt);
    }
  }


  @Override
  public void deleteMessage(final String msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
    // Binds the id into the rowid subquery, so at most one row is removed.
    if (msgId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, msgId); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessage.release(_stmt);
    }
  }


  // The superclass steps run in one transaction: any exception skips setTransactionSuccessful and
  // rolls all of them back.
  @Override
  public void replaceMessages(final List<? extends CompleteMessage> items, final String channelId) {
    __db.beginTransaction();
    try {
      super.replaceMessages(items, channelId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChannel(final String channelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannel.acquire();
    // The argument is matched against reply, the column where the binder stores each message's
    // channelId.
    if (channelId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, channelId); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChannel.release(_stmt);
    }
  }


  @Override
  public void deleteTimeline() {
    // No arguments to bind: the group membership test and the kind test are both in the SQL.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTimeline.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTimeline.release(_stmt);
    }
  }


  @Override
  public void deleteDrafts() {
    __db.assertNotSuspendingTransaction();
    // Removes draft rows only for groups flagged isMyMessages; drafts in other groups stay.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDrafts.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDrafts.release(_stmt);
    }
  }


  @Override
  public void deleteScheduled() {
    __db.assertNotSuspendingTransaction();
    // Same scope as deleteDrafts, for scheduled rows.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScheduled.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScheduled.release(_stmt);
    }
  }

  // Fills indexes 1 to 58 for both the insert and the update. Indexes 1 to 42 come from entity
  // fields, 43 to 49 hold copies or constants used by the filtering queries, and 50 to 58 are the
  // remaining fields.
  private void __bindCompleteMessage(SupportSQLiteStatement statement, CompleteMessage entity) {
    __bindText(statement, 1, entity.getId());
    // The enum is stored by name(), and the converter reads it back with MsgTypeEnum.valueOf.
    __bindText(statement, 2, entity.getMsgType() == null ? null : entity.getMsgType().name());
    __bindText(statement, 3, entity.getInGroupId());
    __bindText(statement, 4, entity.getChannelId());
    __bindText(statement, 5, __converters.toJson(entity.getChannel()));
    __bindText(statement, 6, entity.getTitle());
    __bindText(statement, 7, entity.getContent());
    __bindText(statement, 8, __converters.toJson(entity.getTargets()));
    // publishStatus is stored here by name(). Index 45 stores the same status by getValue() in
    // kind, which is the column the queries compare.
    __bindText(statement, 9, entity.getPublishStatus() == null ? null : entity.getPublishStatus().name());
    // Offset date-times are stored as text through the converter, unlike createdAt, which is
    // stored as milliseconds.
    __bindText(statement, 10, __converters.offsetDateTimeToString(entity.getScheduledAt()));
    // A nullable Boolean maps to NULL, 1 or 0, and the converter maps these back to null, true or
    // false, so all three states survive.
    __bindLong(statement, 11, entity.getRepliesDisabled() == null ? null : (entity.getRepliesDisabled() ? 1L : 0L));
    __bindText(statement, 12, __converters.toJson(entity.getAttachments()));
    __bindText(statement, 13, __converters.toJson(entity.getAttachmentsInternal()));
    __bindText(statement, 14, __converters.toJson(entity.getAccount()));
    __bindText(statement, 15, __converters.toJson(entity.getCompany()));
    __bindLong(statement, 16, __converters.dateToMillis(entity.getCreatedAt()));
    __bindText(statement, 17, __converters.toJson(entity.getEmbeds()));
    __bindLong(statement, 18, entity.getInMyTimeline() == null ? null : (entity.getInMyTimeline() ? 1L : 0L));
    // An Integer count widens to long; null stays NULL.
    __bindLong(statement, 19, entity.getInterestCount() == null ? null : (long) entity.getInterestCount());
    __bindLong(statement, 20, entity.getIsInterested() == null ? null : (entity.getIsInterested() ? 1L : 0L));
    __bindLong(statement, 21, entity.getIsPrivate() == null ? null : (entity.getIsPrivate() ? 1L : 0L));
    __bindLong(statement, 22, entity.getIsFollowing() == null ? null : (entity.getIsFollowing() ? 1L : 0L));
    __bindLong(statement, 23, entity.getPinned() == null ? null : (entity.getPinned() ? 1L : 0L));
    // latestReplies is stored in the replies column, the same column updateReplies overwrites.
    __bindText(statement, 24, __converters.toJson(entity.getLatestReplies()));
    __bindLong(statement, 25, entity.getReplyCount() == null ? null : (long) entity.getReplyCount());
    __bindText(statement, 26, __converters.toJson(entity.getPermissions()));
    __bindText(statement, 27, __converters.toJson(entity.getPoll()));
    __bindText(statement, 28, __converters.toJson(entity.getSurvey()));
    __bindLong(statement, 29, entity.getCalendarOnly() == null ? null : (entity.getCalendarOnly() ? 1L : 0L));
    // score keeps its null through the double helper.
    __bindDouble(statement, 30, entity.getScore());
    __bindText(statement, 31, __converters.offsetDateTimeToString(entity.getStartDateTime()));
    __bindText(statement, 32, __converters.offsetDateTimeToString(entity.getEndDateTime()));
    __bindLong(statement, 33, entity.getIsFullDayEvent() == null ? null : (entity.getIsFullDayEvent() ? 1L : 0L));
    __bindText(statement, 34, entity.getPlace());
    __bindText(statement, 35, __converters.toJson(entity.getPricing()));
    __bindText(statement, 36, __converters.offsetDateTimeToString(entity.getStartDate()));
    __bindText(statement, 37, __converters.offsetDateTimeToString(entity.getEndDate()));
    __bindText(statement, 38, __converters.toJson(entity.getTags()));
    // type is stored as JSON and read back as IssueType through fromJson, not by enum name.
    __bindText(statement, 39, __converters.toJson(entity.getType()));
    __bindText(statement, 40, __converters.offsetDateTimeToString(entity.getIssueTime()));
    __bindText(statement, 41, entity.getLocationString());
    __bindText(statement, 42, __converters.toJson(entity.getLocation()));
    // groupId copies inGroupId, so the group queries match on the same value that the inGroupId
    // column holds.
    __bindText(statement, 43, entity.getInGroupId());
    // sent copies createdAt in milliseconds; this is the value the group reads sort on.
    __bindLong(statement, 44, __converters.dateToMillis(entity.getCreatedAt()));
    // kind takes the status value, so the draft and scheduled filters depend on what getValue()
    // returns.
    __bindText(statement, 45, entity.getPublishStatus() == null ? null : entity.getPublishStatus().getValue());
    // UserId is always written as NULL by this binder.
    statement.bindNull(46);
    // reply copies channelId; deleteChannel and getChannelMessages match on it.
    __bindText(statement, 47, entity.getChannelId());
    // unread is written as NULL here, so a full insert or update after markRead sets it back to
    // NULL.
    statement.bindNull(48);
    // removed is likewise written as NULL, which undoes an earlier markDeleted when the row is
    // updated.
    statement.bindNull(49);
    __bindText(statement, 50, entity.getStatus() == null ? null : entity.getStatus().name());
    __bindLong(statement, 51, entity.getCanRegister() == null ? null : (entity.getCanRegister() ? 1L : 0L));
    __bindText(statement, 52, entity.getVideoUrl());
    __bindText(statement, 53, __converters.offsetDateTimeToString(entity.getCloseDate()));
    __bindLong(statement, 54, entity.getMaxAttendees() == null ? null : (long) entity.getMaxAttendees());
    __bindLong(statement, 55, entity.getIsPresent() == null ? null : (entity.getIsPresent() ? 1L : 0L));
    __bindLong(statement, 56, entity.getPresentCount() == null ? null : (long) entity.getPresentCount());
    __bindText(statement, 57, __converters.toJson(entity.getMyRegistration()));
    __bindLong(statement, 58, entity.getMyRegistrationsCount() == null ? null : (long) entity.getMyRegistrationsCount());
  }

  // Looks up each column by name, throwing if one is missing, then fills a new CompleteMessage
  // through its setters. Each nullable column is checked with isNull before it is read.
  private CompleteMessage __entityCursorConverterCompleteMessage(Cursor cursor) {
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
    final int _cursorIndexOfReplies = CursorUtil.getColumnIndexOrThrow(cursor, "replies");
    final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(cursor, "replyCount");
    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
    final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(cursor, "poll");
    final int _cursorIndexOfSurvey = CursorUtil.getColumnIndexOrThrow(cursor, "survey");
    final int _cursorIndexOfCalendarOnly = CursorUtil.getColumnIndexOrThrow(cursor, "calendarOnly");
    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
    final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "startDateTime");
    final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "endDateTime");
    final int _cursorIndexOfIsFullDayEvent = CursorUtil.getColumnIndexOrThrow(cursor, "isFullDayEvent");
    final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(cursor, "place");
    final int _cursorIndexOfPricing = CursorUtil.getColumnIndexOrThrow(cursor, "pricing");
    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(cursor, "issueTime");
    final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(cursor, "locationString");
    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
    final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
    final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "UserId");
    final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(cursor, "reply");
    final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(cursor, "unread");
    final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(cursor, "removed");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(cursor, "canRegister");
    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "videoUrl");
    final int _cursorIndexOfCloseDate = CursorUtil.getColumnIndexOrThrow(cursor, "closeDate");
    final int _cursorIndexOfMaxAttendees = CursorUtil.getColumnIndexOrThrow(cursor, "maxAttendees");
    final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(cursor, "isPresent");
    final int _cursorIndexOfPresentCount = CursorUtil.getColumnIndexOrThrow(cursor, "presentCount");
    final int _cursorIndexOfMyRegistration = CursorUtil.getColumnIndexOrThrow(cursor, "myRegistration");
    final int _cursorIndexOfMyRegistrationsCount = CursorUtil.getColumnIndexOrThrow(cursor, "myRegistrationsCount");
    final CompleteMessage _item = new CompleteMessage();
    // id is read without a null check; the other text columns map NULL to null.
    _item.setId(cursor.getString(_cursorIndexOfId));
    // valueOf throws IllegalArgumentException if the stored name no longer matches a constant.
    _item.setMsgType(cursor.isNull(_cursorIndexOfMsgType) ? null : MsgTypeEnum.valueOf(cursor.getString(_cursorIndexOfMsgType)));
    _item.setInGroupId(cursor.isNull(_cursorIndexOfInGroupId) ? null : cursor.getString(_cursorIndexOfInGroupId));
    _item.setChannelId(cursor.isNull(_cursorIndexOfChannelId) ? null : cursor.getString(_cursorIndexOfChannelId));
    _item.setChannel(__converters.fromJson(cursor.isNull(_cursorIndexOfChannel) ? null : cursor.getString(_cursorIndexOfChannel), Channel.class));
    _item.setTitle(cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle));
    _item.setContent(cursor.isNull(_cursorIndexOfContent) ? null : cursor.getString(_cursorIndexOfContent));
    _item.setTargets(__converters.fromJson(cursor.isNull(_cursorIndexOfTargets) ? null : cursor.getString(_cursorIndexOfTargets), QuickList.class));
    // publishStatus is read from its own column by name, not from kind.
    _item.setPublishStatus(cursor.isNull(_cursorIndexOfPublishStatus) ? null : PublishStatus.valueOf(cursor.getString(_cursorIndexOfPublishStatus)));
    _item.setScheduledAt(__converters.parseOffsetDateTime(cursor.isNull(_cursorIndexOfScheduledAt) ? null : cursor.getString(_cursorIndexOfScheduledAt)));
    // The cast boxes the comparison, so the column reads back as null, true or false; any non-zero
    // integer counts as true.
    _item.setRepliesDisabled(cursor.isNull(_cursorIndexOfRepliesDisabled) ? null : (Boolean) (cursor.getInt(_cursorIndexOfRepliesDisabled) != 0));
    _item.setAttachments(__converters.fromJson(cursor.isNull(_cursorIndexOfAttachments) ? null : cursor.getString(_cursorIndexOfAttachments), new TypeToken<List<File>>() {}.getType()));
    _item.setAttachmentsInternal(__converters.fromJson(cursor.isNull(_cursorIndexOfAttachmentsInternal) ? null : cursor.getString(_cursorIndexOfAttachmentsInternal), new TypeToken<List<File>>() {}.getType()));
    _item.setAccount(__converters.fromJson(cursor.isNull(_cursorIndexOfAccount) ? null : cursor.getString(_cursorIndexOfAccount), Account.class));
    _item.setCompany(__converters.fromJson(cursor.isNull(_cursorIndexOfCompany) ? null : cursor.getString(_cursorIndexOfCompany), Company.class));
    // createdAt is rebuilt from milliseconds; a NULL column passes null to millisToDate.
    _item.setCreatedAt(__converters.millisToDate(cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getLong(_cursorIndexOfCreatedAt)));
    _item.setEmbeds(__converters.fromJson(cursor.isNull(_cursorIndexOfEmbeds) ? null : cursor.getString(_cursorIndexOfEmbeds), new TypeToken<List<EmbedItem>>() {}.getType()));
    _item.setInMyTimeline(cursor.isNull(_cursorIndexOfInMyTimeline) ? null : (Boolean) (cursor.getInt(_cursorIndexOfInMyTimeline) != 0));
    _item.setInterestCount(cursor.isNull(_cursorIndexOfInterestCount) ? null : (Integer) cursor.getInt(_cursorIndexOfInterestCount));
    _item.setIsInterested(cursor.isNull(_cursorIndexOfIsInterested) ? null : (Boolean) (cursor.getInt(_cursorIndexOfIsInterested) != 0));
    _item.setIsPrivate(cursor.isNull(_cursorIndexOfIsPrivate) ? null : (Boolean) (cursor.getInt(_cursorIndexOfIsPrivate) != 0));
    _item.setIsFollowing(cursor.isNull(_cursorIndexOfIsFollowing) ? null : (Boolean) (cursor.getInt(_cursorIndexOfIsFollowing) != 0));
    _item.setPinned(cursor.isNull(_cursorIndexOfPinned) ? null : (Boolean) (cursor.getInt(_cursorIndexOfPinned) != 0));
    // The replies column becomes latestReplies through a list type token, since a plain class
    // cannot carry the element type.
    _item.setLatestReplies(__converters.fromJson(cursor.isNull(_cursorIndexOfReplies) ? null : cursor.getString(_cursorIndexOfReplies), new TypeToken<List<Reply>>() {}.getType()));
    _item.setReplyCount(cursor.isNull(_cursorIndexOfReplyCount) ? null : (Integer) cursor.getInt(_cursorIndexOfReplyCount));
    _item.setPermissions(__converters.fromJson(cursor.isNull(_cursorIndexOfPermissions) ? null : cursor.getString(_cursorIndexOfPermissions), new TypeToken<List<String>>() {}.getType()));
    _item.setPoll(__converters.fromJson(cursor.isNull(_cursorIndexOfPoll) ? null : cursor.getString(_cursorIndexOfPoll), Poll.class));
    _item.setSurvey(__converters.fromJson(cursor.isNull(_cursorIndexOfSurvey) ? null : cursor.getString(_cursorIndexOfSurvey), Survey.class));
    _item.setCalendarOnly(cursor.isNull(_cursorIndexOfCalendarOnly) ? null : (Boolean) (cursor.getInt(_cursorIndexOfCalendarOnly) != 0));
    // score is read as a double, and a NULL column stays null.
    _item.setScore(cursor.isNull(_cursorIndexOfScore) ? null : (Double) cursor.getDouble(_cursorIndexOfScore));
    _item.setStartDateTime(__converters.parseOffsetDateTime(cursor.isNull(_cursorIndexOfStartDateTime) ? null : cursor.getString(_cursorIndexOfStartDateTime)));
    _item.setEndDateTime(__converters.parseOffsetDateTime(cursor.isNull(_cursorIndexOfEndDateTime) ? null : cursor.getString(_cursorIndexOfEndDateTime)));
    _item.setIsFullDayEvent(cursor.isNull(_cursorIndexOfIsFullDayEvent) ? null : (Boolean) (cursor.getInt(_cursorIndexOfIsFullDayEvent) != 0));
    _item.setPlace(cursor.isNull(_cursorIndexOfPlace) ? null : cursor.getString(_cursorIndexOfPlace));
    _item.setPricing(__converters.fromJson(cursor.isNull(_cursorIndexOfPricing) ? null : cursor.getString(_cursorIndexOfPricing), Pricing.class));
    _item.setStartDate(__converters.parseOffsetDateTime(cursor.isNull(_cursorIndexOfStartDate) ? null : cursor.getString(_cursorIndexOfStartDate)));
    _item.setEndDate(__converters.parseOffsetDateTime(cursor.isNull(_cursorIndexOfEndDate) ? null : cursor.getString(_cursorIndexOfEndDate)));
    _item.setTags(__converters.fromJson(cursor.isNull(_cursorIndexOfTags) ? null : cursor.getString(_cursorIndexOfTags), new TypeToken<List<String>>() {}.getType()));
    // type is parsed from JSON as IssueType, mirroring the toJson write.
    _item.setType(__converters.fromJson(cursor.isNull(_cursorIndexOfType) ? null : cursor.getString(_cursorIndexOfType), IssueType.class));
    _item.setIssueTime(__converters.parseOffsetDateTime(cursor.isNull(_cursorIndexOfIssueTime) ? null : cursor.getString(_cursorIndexOfIssueTime)));
    _item.setLocationString(cursor.isNull(_cursorIndexOfLocationString) ? null : cursor.getString(_cursorIndexOfLocationString));
    _item.setLocation(__converters.fromJson(cursor.isNull(_cursorIndexOfLocation) ? null : cursor.getString(_cursorIndexOfLocation), Point.class));
    // status is restored from its enum name; unknown names throw.
    _item.setStatus(cursor.isNull(_cursorIndexOfStatus) ? null : Status.StatusEnum.valueOf(cursor.getString(_cursorIndexOfStatus)));
    _item.setCanRegister(cursor.isNull(_cursorIndexOfCanRegister) ? null : (Boolean) (cursor.getInt(_cursorIndexOfCanRegister) != 0));
    _item.setVideoUrl(cursor.isNull(_cursorIndexOfVideoUrl) ? null : cursor.getString(_cursorIndexOfVideoUrl));
    _item.setCloseDate(__converters.parseOffsetDateTime(cursor.isNull(_cursorIndexOfCloseDate) ? null : cursor.getString(_cursorIndexOfCloseDate)));
    _item.setMaxAttendees(cursor.isNull(_cursorIndexOfMaxAttendees) ? null : (Integer) cursor.getInt(_cursorIndexOfMaxAttendees));
    _item.setIsPresent(cursor.isNull(_cursorIndexOfIsPresent) ? null : (Boolean) (cursor.getInt(_cursorIndexOfIsPresent) != 0));
    _item.setPresentCount(cursor.isNull(_cursorIndexOfPresentCount) ? null : (Integer) cursor.getInt(_cursorIndexOfPresentCount));
    // myRegistration is parsed from JSON into EventRegistration.
    _item.setMyRegistration(__converters.fromJson(cursor.isNull(_cursorIndexOfMyRegistration) ? null : cursor.getString(_cursorIndexOfMyRegistration), EventRegistration.class));
    _item.setMyRegistrationsCount(cursor.isNull(_cursorIndexOfMyRegistrationsCount) ? null : (Integer) cursor.getInt(_cursorIndexOfMyRegistrationsCount));
    return _item;
  }

  // The statement's bind methods take non-null values, so this helper turns a null string into
  // bindNull; the Long and Double helpers below follow the same rule.
  private static void __bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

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
