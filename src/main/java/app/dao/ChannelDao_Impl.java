/*
 * Implements the channel DAO on Room with SQL over the channel, ChannelGroup and
 * ChannelMessageLocal tables. Writes go through insertion, update and upsert adapters that share
 * one column binder, and through reusable shared statements. Reads turn cursor rows into Channel
 * and Message objects, either once inside a coroutine or as LiveData or Flow that re-run whenever
 * their table is invalidated. Three suspend methods run the parent class's own logic inside one
 * Room transaction. The blocking write methods assert they are not inside a suspending
 * transaction, then open their own transaction.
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
 * ChannelDao against the channel, ChannelGroup and ChannelMessageLocal tables. isSelected is stored in the
 * selected column; pinned and upcoming messages and other objects are stored as JSON text.
 * insertChannels also keeps each channel in ChannelGroup with its list position, the order that
 * getGroupChannels reads, and clearCommunity clears both tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl extends ChannelDao {
  // Database that every statement, transaction and invalidation-tracked query in this class runs
  // against.
  private final RoomDatabase __db;

  // Turns nested objects, lists, dates and offset date-times into column values and back. Both the
  // write binder and the cursor converters use this single instance.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  // Whole-row insert with REPLACE. SQLite deletes any row that clashes on a unique key and then
  // inserts the new one, so saving the same channel twice leaves one row.
  private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannelReplace;

  // Whole-row insert with ABORT. It is used only as the insert half of the upsert, where a key
  // clash throws instead of overwriting.
  private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannelAbort;

  // Whole-row update that finds the target row by id and communityId. Binding fills positions 1 to
  // 23 with new values and 24 to 25 with the match keys.
  private final EntityDeletionOrUpdateAdapter<Channel> __updateAdapterOfChannel;

  // Shared statement that clears the selected flag on every channel row. It deletes no rows.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChannels;

  // Shared statement that deletes channel rows by their groupId column.
  private final SharedSQLiteStatement __preparedStmtOfDeleteChannel;

  // Shared statement that deletes one community's rows from channel. It is paired with the
  // ChannelGroup statement below in clearCommunity.
  private final SharedSQLiteStatement __preparedStmtOfClearCommunity;

  // Shared statement that deletes one community's rows from ChannelGroup, so the ordered copy is
  // cleared along with channel.
  private final SharedSQLiteStatement __preparedStmtOfClearCommunityGroup;

  // Shared statement that writes a channel plus its list position into ChannelGroup. It is only
  // ever executed in a loop by insertChannels.
  private final SharedSQLiteStatement __preparedStmtOfInsertChannelGroup;

  // Shared statement that sets selected to 1 on one channel. It does not clear the flag on any
  // other row.
  private final SharedSQLiteStatement __preparedStmtOfSetSelectedChannel;

  // Shared statement that replaces the pinned message JSON of one channel.
  private final SharedSQLiteStatement __preparedStmtOfSetPinnedMessage;

  // Builds every adapter and shared statement up front. The SQL for each is compiled lazily the
  // first time the statement is acquired.
  public ChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter calls bind once per entity, and an insert of a list reuses one compiled
    // statement for every element.
    this.__insertionAdapterOfChannelReplace = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `channel` (`id`,`name`,`communityId`,`description`,`image`,`isFollowing`,`canUnfollow`,`canWrite`,`newCount`,`followCount`,`targetGroups`,`defaultTargetId`,`limitTargetId`,`messageTypes`,`repliesDisabled`,`pinnedMessage`,`isSystem`,`draftCount`,`scheduledCount`,`upcomingMessage`,`selected`,`permissions`,`groupId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Channel entity) {
        __bindChannel(statement, entity);
      }
    };
    // Uses the same column order and binder as the REPLACE adapter, so the two stay aligned as
    // long as __bindChannel matches both column lists.
    this.__insertionAdapterOfChannelAbort = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `channel` (`id`,`name`,`communityId`,`description`,`image`,`isFollowing`,`canUnfollow`,`canWrite`,`newCount`,`followCount`,`targetGroups`,`defaultTargetId`,`limitTargetId`,`messageTypes`,`repliesDisabled`,`pinnedMessage`,`isSystem`,`draftCount`,`scheduledCount`,`upcomingMessage`,`selected`,`permissions`,`groupId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Channel entity) {
        __bindChannel(statement, entity);
      }
    };
    // The SET clause takes positions 1 to 23 from __bindChannel, and the WHERE clause takes
    // positions 24 and 25.
    this.__updateAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `channel` SET `id` = ?,`name` = ?,`communityId` = ?,`description` = ?,`image` = ?,`isFollowing` = ?,`canUnfollow` = ?,`canWrite` = ?,`newCount` = ?,`followCount` = ?,`targetGroups` = ?,`defaultTargetId` = ?,`limitTargetId` = ?,`messageTypes` = ?,`repliesDisabled` = ?,`pinnedMessage` = ?,`isSystem` = ?,`draftCount` = ?,`scheduledCount` = ?,`upcomingMessage` = ?,`selected` = ?,`permissions` = ?,`groupId` = ? WHERE `id` = ? AND `communityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Channel entity) {
        __bindChannel(statement, entity);
        // The match keys are the entity's current id and communityId. The SET part writes those
        // same values back, so an update cannot move a row to a new key.
        __bindText(statement, 24, entity.getId());
        __bindText(statement, 25, entity.getCommunityId());
      }
    };
    // The update touches every row, so after it runs getSelectedChannel emits null until some row
    // is selected again.
    this.__preparedStmtOfDeleteAllChannels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE channel SET selected = 0";
      }
    };
    this.__preparedStmtOfDeleteChannel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM channel WHERE groupId = ?";
      }
    };
    this.__preparedStmtOfClearCommunity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM channel WHERE communityId = ?";
      }
    };
    this.__preparedStmtOfClearCommunityGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ChannelGroup WHERE communityId = ?";
      }
    };
    // Takes 24 parameters: the 23 channel columns in the same order as the channel table, then
    // position at 24.
    this.__preparedStmtOfInsertChannelGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ChannelGroup` (`id`,`name`,`communityId`,`description`,`image`,`isFollowing`,`canUnfollow`,`canWrite`,`newCount`,`followCount`,`targetGroups`,`defaultTargetId`,`limitTargetId`,`messageTypes`,`repliesDisabled`,`pinnedMessage`,`isSystem`,`draftCount`,`scheduledCount`,`upcomingMessage`,`selected`,`permissions`,`groupId`,`position`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Only sets the flag. If an earlier selection is not cleared first, several rows can hold
    // selected = 1, and getSelectedChannel then returns just one of them.
    this.__preparedStmtOfSetSelectedChannel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Channel SET selected = 1 WHERE communityId = ? AND id = ?";
      }
    };
    this.__preparedStmtOfSetPinnedMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Channel SET pinnedMessage = ? WHERE communityId = ? AND id = ?";
      }
    };
  }

  // Runs the parent's replaceChannels inside one suspending transaction, so every DAO call it
  // makes commits together or rolls back together.
  @Override
  public Object replaceChannels(final String communityId, final List<Channel> channels, final String activeChannelId, final Continuation<? super Unit> $completion) {
    // withTransaction hands the parent method the continuation of the transaction scope. Nested
    // DAO calls then run on the transaction's thread and do not deadlock.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChannelDao_Impl.super.replaceChannels(communityId, channels, activeChannelId, __cont), $completion);
  }


  // The parent's selectChannel runs inside one transaction, so any steps that clear and set
  // selection are never seen half-done by readers.
  @Override
  public Object selectChannel(final String communityId, final String channelId, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChannelDao_Impl.super.selectChannel(communityId, channelId, __cont), $completion);
  }


  // Wraps the parent's saveChannel in a single suspending transaction. A failure at any step
  // inside it rolls back the whole save.
  @Override
  public Object saveChannel(final Channel channel, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChannelDao_Impl.super.saveChannel(channel, __cont), $completion);
  }


  // Suspend insert through the REPLACE adapter. The true flag tells Room to run the callable on
  // its transaction executor.
  @Override
  public Object insertChannel(final Channel channel, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A channel with a clashing key replaces the old row, so local flags such as selected
          // take the value from the given object.
          __insertionAdapterOfChannelReplace.insert(channel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  // Writes the list to channel and to ChannelGroup in one transaction, storing each channel's
  // index as its position. For example, the list [A, B, C] gives positions 0, 1 and 2, and
  // getGroupChannels later reads them back in that order. An empty list writes nothing and still
  // commits.
  @Override
  public void insertChannels(final List<Channel> channels) {
    // Blocking DAO calls must not run inside a coroutine transaction, and Room throws here if they
    // do.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserting into channel first means that if it throws, the ChannelGroup writes never start
      // and the transaction rolls back.
      __insertionAdapterOfChannelReplace.insert(channels);
      // The statement is acquired once and rebound for every element. Each bind overwrites the
      // previous element's values at the same positions.
      final SupportSQLiteStatement _stmt = __preparedStmtOfInsertChannelGroup.acquire();
      try {
        for (int _position = 0; _position < channels.size(); _position++) {
          __bindChannel(_stmt, channels.get(_position));
          // Position 24 is the list index. Positions 1 to 23 were just filled by __bindChannel in
          // the channel column order.
          _stmt.bindLong(24, _position);
          _stmt.executeInsert();
        }
      } finally {
        // Released inside the outer try, so the statement goes back for reuse before the
        // transaction ends, even if an insert throws.
        __preparedStmtOfInsertChannelGroup.release(_stmt);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Returns live data for one community's channels in table order. The query re-runs whenever the
  // channel table changes, and an empty community yields an empty list, not null.
  @Override
  public LiveData<List<Channel>> getCommunityChannels(final String communityId) {
    final String _sql = "SELECT * FROM channel WHERE communityId = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id is bound as SQL NULL. Because NULL never equals anything in SQL, that case always
    // yields an empty list.
    if (communityId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, communityId); }
    // The true flag runs each refresh inside a transaction. The query object is kept and
    // re-executed on every invalidation.
    return __db.getInvalidationTracker().createLiveData(new String[] {"channel"}, true, new Callable<List<Channel>>() {
      @Override
      @Nullable
      public List<Channel> call() throws Exception {
        // Re-executes the same bound query on every refresh, so the argument captured at call time
        // stays in force for the life of the live data.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          // The list is sized from the row count so that adding rows does not reallocate.
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterChannel(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The live data runs the query many times, so the pooled query object can only be released
      // once the callable itself is collected.
      @Override
      protected void finalize() {
        _stmt.release();
      }
    });
  }


  // Suspend method that clears selection on every channel through the shared statement. Channel
  // rows themselves stay in place.
  @Override
  public Object deleteAllChannels(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction starts and released after it ends, so the shared
        // statement is reusable even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChannels.acquire();

        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction, so a later call can reuse the compiled statement.
          __preparedStmtOfDeleteAllChannels.release(_stmt);
        }
      }
    }, $completion);
  }


  // Deletes channel rows whose groupId equals the argument, in its own transaction. A null
  // argument matches no rows.
  @Override
  public void deleteChannel(final String channelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannel.acquire();
    // Binding happens before the transaction opens, and the bound value stays on the statement
    // until release.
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


  // Emits the first row flagged selected, or null when none is. The query re-runs whenever the
  // channel table changes.
  @Override
  public LiveData<Channel> getSelectedChannel() {
    final String _sql = "SELECT * FROM channel WHERE selected = 1 LIMIT 1";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);

    // No parameters are bound, so the same query object serves every refresh until finalize
    // releases it.
    return __db.getInvalidationTracker().createLiveData(new String[] {"channel"}, false, new Callable<Channel>() {
      @Override
      @Nullable
      public Channel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final Channel _result;
          // moveToFirst returns false on an empty result, which is how the null case arises.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterChannel(_cursor);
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


  // One-shot suspend lookup by communityId and id. It returns null when no row matches, including
  // when either argument is null.
  @Override
  public Object getChannel(final String communityId, final String id, final Continuation<? super Channel> $completion) {
    final String _sql = "SELECT * FROM Channel WHERE communityId = ? AND id = ? LIMIT 1";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    if (communityId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, communityId); }
    if (id == null) { _stmt.bindNull(2); } else { _stmt.bindString(2, id); }
    // Cancelling the calling coroutine fires this signal, which aborts the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Channel>() {
      @Override
      @Nullable
      public Channel call() throws Exception {
        // The false flag passed to execute means this read is not wrapped in a transaction.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, _cancellationSignal);
        try {
          final Channel _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterChannel(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query runs only once, so the pooled query object is released right after its
          // cursor is closed.
          _stmt.release();
        }
      }
    }, $completion);
  }


  // Blocking whole-row update matched on id and communityId. A channel that has no stored row
  // changes nothing, and no error is raised.
  @Override
  public void updateChannel(final Channel channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the update for this one entity and reports the row count, which this method
      // ignores.
      __updateAdapterOfChannel.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Inserts the channel, or updates the existing row when the insert fails on a unique key. Both
  // steps share one transaction.
  @Override
  public Object upsertChannel(final Channel channel, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The upsertion adapter tries the ABORT insert first. On a unique-constraint error it
          // runs the update matched on id and communityId; other errors propagate and roll back.
          new EntityUpsertionAdapter<Channel>(__insertionAdapterOfChannelAbort, __updateAdapterOfChannel).upsert(channel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  // Removes one community from both channel and ChannelGroup in a single transaction, so neither
  // table keeps rows the other has lost.
  @Override
  public void clearCommunity(final String communityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCommunity.acquire();
    if (communityId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, communityId); }
    // Both statements are bound before the transaction opens. A null id binds NULL to both and
    // deletes nothing.
    final SupportSQLiteStatement _groupStmt = __preparedStmtOfClearCommunityGroup.acquire();
    if (communityId == null) { _groupStmt.bindNull(1); } else { _groupStmt.bindString(1, communityId); }
    __db.beginTransaction();
    try {
      // If the second delete throws, the first is rolled back too, because
      // setTransactionSuccessful was never reached.
      _stmt.executeUpdateDelete();
      _groupStmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCommunity.release(_stmt);
      __preparedStmtOfClearCommunityGroup.release(_groupStmt);
    }
  }


  // Suspend method that flags one channel as selected and leaves other rows' flags as they were.
  // When no row matches it does nothing.
  @Override
  public Object setSelectedChannel(final String communityId, final String channelId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSelectedChannel.acquire();
        if (communityId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, communityId); }
        if (channelId == null) { _stmt.bindNull(2); } else { _stmt.bindString(2, channelId); }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetSelectedChannel.release(_stmt);
        }
      }
    }, $completion);
  }


  // Blocking write that replaces one channel's pinned message column with the JSON form of the
  // given message.
  @Override
  public void setPinnedMessage(final String communityId, final String channelId, final Message pinnedMessage) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetPinnedMessage.acquire();
    // The converter's output is bound at position 1. If the converter returns null, the column is
    // set to NULL.
    __bindText(_stmt, 1, __converters.toJson(pinnedMessage));
    if (communityId == null) { _stmt.bindNull(2); } else { _stmt.bindString(2, communityId); }
    if (channelId == null) { _stmt.bindNull(3); } else { _stmt.bindString(3, channelId); }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetPinnedMessage.release(_stmt);
    }
  }


  // Flow of the newest stored message for one channel in one community, by sentAt. It re-emits
  // whenever ChannelMessageLocal changes and emits null when no row matches.
  @Override
  public Flow<Message> getMessages(final String channelId, final String communityId) {
    final String _sql = "SELECT * FROM ChannelMessageLocal WHERE channelId = ? AND communityId = ? ORDER BY sentAt DESC";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    if (channelId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, channelId); }
    if (communityId == null) { _stmt.bindNull(2); } else { _stmt.bindString(2, communityId); }
    // Room observes the table and re-runs the callable on each change, and the Flow emits each
    // result in turn.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ChannelMessageLocal"}, new Callable<Message>() {
      @Override
      @Nullable
      public Message call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final Message _result;
          // Only the first row is read, and the descending order makes it the one with the largest
          // sentAt.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterMessage(_cursor);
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


  // Live ordered list read from ChannelGroup. Rows come back by ascending position, the index
  // insertChannels stored, and the query re-runs on ChannelGroup changes only.
  @Override
  public LiveData<List<Channel>> getGroupChannels(final String groupId) {
    // The single parameter filters on the communityId column, and the method's argument is bound
    // to it.
    final String _sql = "SELECT * FROM ChannelGroup WHERE communityId = ? ORDER BY position ASC";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (groupId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, groupId); }
    return __db.getInvalidationTracker().createLiveData(new String[] {"ChannelGroup"}, false, new Callable<List<Channel>>() {
      @Override
      @Nullable
      public List<Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterChannel(_cursor));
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


  // Live single message: the ChannelMessageLocal row with the largest id, or null when the table
  // is empty. It refreshes on any change to that table.
  @Override
  public LiveData<Message> getLatestMessage() {
    // id is read as text by the converter, so ordering here follows SQLite's comparison of the
    // stored values.
    final String _sql = "SELECT * FROM ChannelMessageLocal ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);

    return __db.getInvalidationTracker().createLiveData(new String[] {"ChannelMessageLocal"}, false, new Callable<Message>() {
      @Override
      @Nullable
      public Message call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final Message _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterMessage(_cursor);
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

  // Fills positions 1 to 23 in the exact column order of the channel insert and update SQL and of
  // the first 23 columns of the ChannelGroup insert. Reordering either the SQL or this method
  // breaks every writer.
  private void __bindChannel(SupportSQLiteStatement statement, Channel entity) {
    __bindText(statement, 1, entity.getId());
    __bindText(statement, 2, entity.getName());
    __bindText(statement, 3, entity.getCommunityId());
    __bindText(statement, 4, entity.getDescription());
    __bindText(statement, 5, __converters.toJson(entity.getImage()));
    // Booleans are stored as 1 or 0, for example isFollowing true is stored as 1. The converter
    // reads any non-zero value back as true.
    statement.bindLong(6, entity.isFollowing() ? 1 : 0);
    statement.bindLong(7, entity.getCanUnfollow() ? 1 : 0);
    statement.bindLong(8, entity.getCanWrite() ? 1 : 0);
    statement.bindLong(9, entity.getNewCount());
    statement.bindLong(10, entity.getFollowCount());
    __bindText(statement, 11, __converters.toJson(entity.getTargetGroups()));
    __bindText(statement, 12, entity.getDefaultTargetId());
    __bindText(statement, 13, entity.getLimitTargetId());
    __bindText(statement, 14, __converters.toJson(entity.getMessageTypes()));
    statement.bindLong(15, entity.getRepliesDisabled() ? 1 : 0);
    __bindText(statement, 16, __converters.toJson(entity.getPinnedMessage()));
    statement.bindLong(17, entity.isSystem() ? 1 : 0);
    statement.bindLong(18, entity.getDraftCount());
    statement.bindLong(19, entity.getScheduledCount());
    __bindText(statement, 20, __converters.toJson(entity.getUpcomingMessage()));
    statement.bindLong(21, entity.isSelected() ? 1 : 0);
    __bindText(statement, 22, __converters.toJson(entity.getPermissions()));
    // groupId is always written as NULL here, whatever the entity holds.
    statement.bindNull(23);
  }

  // Builds a Channel from the cursor's current row. Columns are found by name, so the same code
  // reads rows from both channel and ChannelGroup, and it throws if a named column is missing.
  private Channel __entityCursorConverterChannel(Cursor cursor) {
    // Indices are looked up on every call, once per row, which costs a name search each time.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
    final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(cursor, "isFollowing");
    final int _cursorIndexOfCanUnfollow = CursorUtil.getColumnIndexOrThrow(cursor, "canUnfollow");
    final int _cursorIndexOfCanWrite = CursorUtil.getColumnIndexOrThrow(cursor, "canWrite");
    final int _cursorIndexOfNewCount = CursorUtil.getColumnIndexOrThrow(cursor, "newCount");
    final int _cursorIndexOfFollowCount = CursorUtil.getColumnIndexOrThrow(cursor, "followCount");
    final int _cursorIndexOfTargetGroups = CursorUtil.getColumnIndexOrThrow(cursor, "targetGroups");
    final int _cursorIndexOfDefaultTargetId = CursorUtil.getColumnIndexOrThrow(cursor, "defaultTargetId");
    final int _cursorIndexOfLimitTargetId = CursorUtil.getColumnIndexOrThrow(cursor, "limitTargetId");
    final int _cursorIndexOfMessageTypes = CursorUtil.getColumnIndexOrThrow(cursor, "messageTypes");
    final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(cursor, "repliesDisabled");
    final int _cursorIndexOfPinnedMessage = CursorUtil.getColumnIndexOrThrow(cursor, "pinnedMessage");
    final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(cursor, "isSystem");
    final int _cursorIndexOfDraftCount = CursorUtil.getColumnIndexOrThrow(cursor, "draftCount");
    final int _cursorIndexOfScheduledCount = CursorUtil.getColumnIndexOrThrow(cursor, "scheduledCount");
    final int _cursorIndexOfUpcomingMessage = CursorUtil.getColumnIndexOrThrow(cursor, "upcomingMessage");
    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
    // The constructor gets 22 values in declaration order. Nullable text columns become null, and
    // JSON columns are decoded with a Class or a TypeToken so that generic lists keep their
    // element type.
    return new Channel(cursor.getString(_cursorIndexOfId),
        cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName),
        cursor.isNull(_cursorIndexOfCommunityId) ? null : cursor.getString(_cursorIndexOfCommunityId),
        cursor.isNull(_cursorIndexOfDescription) ? null : cursor.getString(_cursorIndexOfDescription),
        __converters.fromJson(cursor.isNull(_cursorIndexOfImage) ? null : cursor.getString(_cursorIndexOfImage), File.class),
        cursor.getInt(_cursorIndexOfIsFollowing) != 0,
        cursor.getInt(_cursorIndexOfCanUnfollow) != 0,
        cursor.getInt(_cursorIndexOfCanWrite) != 0,
        cursor.getInt(_cursorIndexOfNewCount),
        cursor.getInt(_cursorIndexOfFollowCount),
        __converters.fromJson(cursor.isNull(_cursorIndexOfTargetGroups) ? null : cursor.getString(_cursorIndexOfTargetGroups), new TypeToken<List<QuickList>>() {}.getType()),
        cursor.isNull(_cursorIndexOfDefaultTargetId) ? null : cursor.getString(_cursorIndexOfDefaultTargetId),
        cursor.isNull(_cursorIndexOfLimitTargetId) ? null : cursor.getString(_cursorIndexOfLimitTargetId),
        __converters.fromJson(cursor.isNull(_cursorIndexOfMessageTypes) ? null : cursor.getString(_cursorIndexOfMessageTypes), new TypeToken<List<MsgTypeEnum>>() {}.getType()),
        cursor.getInt(_cursorIndexOfRepliesDisabled) != 0,
        __converters.fromJson(cursor.isNull(_cursorIndexOfPinnedMessage) ? null : cursor.getString(_cursorIndexOfPinnedMessage), Message.class),
        cursor.getInt(_cursorIndexOfIsSystem) != 0,
        cursor.getInt(_cursorIndexOfDraftCount),
        cursor.getInt(_cursorIndexOfScheduledCount),
        __converters.fromJson(cursor.isNull(_cursorIndexOfUpcomingMessage) ? null : cursor.getString(_cursorIndexOfUpcomingMessage), Message.class),
        cursor.getInt(_cursorIndexOfSelected) != 0,
        __converters.fromJson(cursor.isNull(_cursorIndexOfPermissions) ? null : cursor.getString(_cursorIndexOfPermissions), new TypeToken<List<String>>() {}.getType()));
  }

  // Builds a Message from the current ChannelMessageLocal row through setters. Columns holding
  // NULL leave nullable fields null.
  private Message __entityCursorConverterMessage(Cursor cursor) {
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
    final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
    final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(cursor, "sentAt");
    final Message _item = new Message();
    _item.setId(cursor.getString(_cursorIndexOfId));
    // Enum names are stored as text. valueOf throws IllegalArgumentException for a name the
    // current enum lacks, which ends the whole read.
    _item.setMsgType(cursor.isNull(_cursorIndexOfMsgType) ? null : MsgTypeEnum.valueOf(cursor.getString(_cursorIndexOfMsgType)));
    _item.setInGroupId(cursor.isNull(_cursorIndexOfInGroupId) ? null : cursor.getString(_cursorIndexOfInGroupId));
    _item.setChannelId(cursor.isNull(_cursorIndexOfChannelId) ? null : cursor.getString(_cursorIndexOfChannelId));
    _item.setChannel(__converters.fromJson(cursor.isNull(_cursorIndexOfChannel) ? null : cursor.getString(_cursorIndexOfChannel), Channel.class));
    _item.setTitle(cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle));
    _item.setContent(cursor.isNull(_cursorIndexOfContent) ? null : cursor.getString(_cursorIndexOfContent));
    _item.setTargets(__converters.fromJson(cursor.isNull(_cursorIndexOfTargets) ? null : cursor.getString(_cursorIndexOfTargets), QuickList.class));
    _item.setPublishStatus(cursor.isNull(_cursorIndexOfPublishStatus) ? null : PublishStatus.valueOf(cursor.getString(_cursorIndexOfPublishStatus)));
    // scheduledAt is stored as text and parsed into an offset date-time by the shared converter.
    _item.setScheduledAt(__converters.parseOffsetDateTime(cursor.isNull(_cursorIndexOfScheduledAt) ? null : cursor.getString(_cursorIndexOfScheduledAt)));
    // Nullable Boolean: NULL maps to null and any other value maps to non-zero. For example, a
    // stored 0 becomes false.
    _item.setRepliesDisabled(cursor.isNull(_cursorIndexOfRepliesDisabled) ? null : (Boolean) (cursor.getInt(_cursorIndexOfRepliesDisabled) != 0));
    _item.setAttachments(__converters.fromJson(cursor.isNull(_cursorIndexOfAttachments) ? null : cursor.getString(_cursorIndexOfAttachments), new TypeToken<List<File>>() {}.getType()));
    _item.setAttachmentsInternal(__converters.fromJson(cursor.isNull(_cursorIndexOfAttachmentsInternal) ? null : cursor.getString(_cursorIndexOfAttachmentsInternal), new TypeToken<List<File>>() {}.getType()));
    _item.setAccount(__converters.fromJson(cursor.isNull(_cursorIndexOfAccount) ? null : cursor.getString(_cursorIndexOfAccount), Account.class));
    _item.setCompany(__converters.fromJson(cursor.isNull(_cursorIndexOfCompany) ? null : cursor.getString(_cursorIndexOfCompany), Company.class));
    // createdAt is stored as epoch milliseconds in an integer column and turned into a date by the
    // converter.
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
    return _item;
  }

  // Binds SQL NULL for a null string, since bindString does not accept null. Most text columns and
  // JSON results go through here.
  private static void __bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Same null-or-value binding as above for a boxed long.
  private static void __bindLong(SupportSQLiteStatement statement, int index, Long value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  // Same null-or-value binding as above for a boxed double.
  private static void __bindDouble(SupportSQLiteStatement statement, int index, Double value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindDouble(index, value);
    }
  }
}
