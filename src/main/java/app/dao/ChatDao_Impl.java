/*
 * Persists chat channels and their messages in a Room database. Shared binder and converter
 * helpers turn each ChatChannel and ChatMessage into positional statement parameters and back from
 * cursors. Every write opens a transaction around one adapter call, shared statement or superclass
 * method, and closes it in finally, so a thrown exception rolls that call back. Blocking writes
 * first assert they are not inside a coroutine transaction, while suspending ones go through
 * CoroutinesRoom.execute or withTransaction. Reads either return LiveData that re-queries when its
 * table changes, or suspend once with cancellation support; object fields travel as JSON text and
 * dates as epoch milliseconds.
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
 * ChatDao against the ChatChannel and ChatMessageLocal tables. A chat's last message is stored as JSON text
 * with its send time in lastMessage_sentAt; a message's channelId is stored in chatId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl extends ChatDao {
  // The one database that every adapter and shared statement below is built against;
  // beginTransaction and endTransaction calls on it span whichever of them run in between.
  private final RoomDatabase __db;

  // One converter serves both binding and reading, so a value survives a round trip only while the
  // paired methods match: toJson with fromJson, and dateToMillis with millisToDate.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  // Channel inserter using INSERT OR REPLACE, so a row that conflicts with a stored one replaces
  // it rather than failing.
  private final EntityInsertionAdapter<ChatChannel> __insertionAdapterOfChatChannel;

  // Channel updater that rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<ChatChannel> __updateAdapterOfChatChannel;

  // Message inserter using OR REPLACE; only the bulk insertChatMessages path uses it.
  private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessageReplace;

  // Message inserter using OR ABORT. A constraint conflict throws, and because each caller wraps
  // it in a transaction, nothing from that call is kept.
  private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessageAbort;

  private final EntityDeletionOrUpdateAdapter<ChatMessage> __updateAdapterOfChatMessage;

  private final EntityDeletionOrUpdateAdapter<ChatMessage> __deletionAdapterOfChatMessage;

  // Shared statements hold one compiled statement for reuse. Each use must acquire it, bind it,
  // execute it and then release it in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChats;

  private final SharedSQLiteStatement __preparedStmtOfClearChatMessages;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOnMyWay;

  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatChannel = new EntityInsertionAdapter<ChatChannel>(__db) {
      @Override
      public String createQuery() {
        // The twelve placeholders follow the column order that __bindChatChannel fills as indexes
        // 1 to 12, so adding a column means changing both together.
        return "INSERT OR REPLACE INTO `ChatChannel` (`id`,`name`,`type`,`account`,`company`,`participants`,`onMyWay`,`isClosed`,`createdAt`,`lastActivity`,`lastMessage`,`lastMessage_sentAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatChannel entity) {
        __bindChatChannel(statement, entity);
      }
    };
    this.__updateAdapterOfChatChannel = new EntityDeletionOrUpdateAdapter<ChatChannel>(__db) {
      @Override
      public String createQuery() {
        // The SET clause takes indexes 1 to 12 from the shared binder and the WHERE id takes index
        // 13, so the matched row is chosen by the entity's current id.
        return "UPDATE OR ABORT `ChatChannel` SET `id` = ?,`name` = ?,`type` = ?,`account` = ?,`company` = ?,`participants` = ?,`onMyWay` = ?,`isClosed` = ?,`createdAt` = ?,`lastActivity` = ?,`lastMessage` = ?,`lastMessage_sentAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatChannel entity) {
        __bindChatChannel(statement, entity);
        // Index 13 is the WHERE placeholder. It moves if a column is added to the SET list.
        __bindText(statement, 13, entity.getId());
      }
    };
    this.__insertionAdapterOfChatMessageReplace = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // The column order matches __bindChatMessage indexes 1 to 8; the channel id lands in
        // chatId at index 5.
        return "INSERT OR REPLACE INTO `ChatMessageLocal` (`id`,`createdAt`,`type`,`message`,`chatId`,`company`,`account`,`status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatMessage entity) {
        __bindChatMessage(statement, entity);
      }
    };
    this.__insertionAdapterOfChatMessageAbort = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ChatMessageLocal` (`id`,`createdAt`,`type`,`message`,`chatId`,`company`,`account`,`status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatMessage entity) {
        __bindChatMessage(statement, entity);
      }
    };
    this.__updateAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ChatMessageLocal` SET `id` = ?,`createdAt` = ?,`type` = ?,`message` = ?,`chatId` = ?,`company` = ?,`account` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatMessage entity) {
        __bindChatMessage(statement, entity);
        // Index 9 binds the WHERE id after the eight SET values.
        __bindText(statement, 9, entity.getId());
      }
    };
    this.__deletionAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ChatMessageLocal` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatMessage entity) {
        // Only the id is bound, so the entity's other fields play no part in which row is deleted.
        __bindText(statement, 1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllChats = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every channel row but leaves ChatMessageLocal untouched; clearing messages needs
        // clearChatMessages per chat.
        return "DELETE from ChatChannel";
      }
    };
    this.__preparedStmtOfClearChatMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL chatId matches nothing, because chatId = NULL is never true in SQL.
        return "DELETE FROM ChatMessageLocal WHERE chatId = ?";
      }
    };
    this.__preparedStmtOfUpdateOnMyWay = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // onMyWay is bound at index 1 and the channel id at index 2, in the order the placeholders
        // appear.
        return "UPDATE ChatChannel SET onMyWay = ? WHERE id = ?";
      }
    };
  }

  @Override
  public void insertChatsVarargs(final ChatChannel... chat) {
    // Room rejects this blocking call when the current thread is inside a suspending
    // withTransaction block.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each channel in the array is inserted in order within the one transaction. An empty array
      // inserts nothing and still commits.
      __insertionAdapterOfChatChannel.insert(chat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public Object insertChatsArray(final ChatChannel[] chat, final Continuation<? super Unit> $completion) {
    // The true flag tells Room this block is a write transaction. The Unit result only completes
    // the suspending call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatChannel.insert(chat);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public void insertChatList(final List<ChatChannel> chats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same replace semantics as the array variants, taking the list form.
      __insertionAdapterOfChatChannel.insert(chats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void deleteAllChats() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after it ends, in
    // finally, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChats.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllChats.release(_stmt);
    }
  }


  // The superclass body runs inside one transaction. If it throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back every step it made.
  @Override
  public void replaceChats(final List<ChatChannel> chats) {
    __db.beginTransaction();
    try {
      super.replaceChats(chats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public LiveData<ChatChannel> getChat(final String id) {
    // A null id binds NULL, which matches no row, so the LiveData emits null.
    final String _sql = "SELECT * FROM ChatChannel where id = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, id); }
    // The table list names what the invalidation tracker watches: any change to ChatChannel
    // re-runs the callable. False means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ChatChannel"}, false, new Callable<ChatChannel>() {
      @Override
      @Nullable
      public ChatChannel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final ChatChannel _result;
          // Only the first row is mapped; an empty cursor yields null rather than an exception.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterChatChannel(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query must outlive every re-run of this LiveData, so it goes back to Room's pool
      // only when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _stmt.release();
      }
    });
  }


  @Override
  public Object findChat(final String id, final Continuation<? super ChatChannel> $completion) {
    final String _sql = "SELECT * FROM ChatChannel where id = ? LIMIT 1";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, id); }
    // Cancelling the calling coroutine signals this object, which lets the running SQLite query be
    // interrupted.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatChannel>() {
      @Override
      @Nullable
      public ChatChannel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, _cancellationSignal);
        try {
          final ChatChannel _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterChatChannel(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs once, so it is released right after its cursor closes, unlike the
          // LiveData queries.
          _stmt.release();
        }
      }
    }, $completion);
  }


  @Override
  public Object clearChatMessages(final String chatId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearChatMessages.acquire();
        // Binding runs inside the callable, so the acquired statement is bound on the executing
        // thread just before the transaction.
        if (chatId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, chatId); }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearChatMessages.release(_stmt);
        }
      }
    }, $completion);
  }


  @Override
  public Object updateOnMyWay(final String chatId, final String onMyWay, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOnMyWay.acquire();
        // The reader parses this column as a JSON list of Account, so the text passed here must
        // already be in that form, or later reads of the channel will fail to convert it.
        if (onMyWay == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, onMyWay); }
        if (chatId == null) { _stmt.bindNull(2); } else { _stmt.bindString(2, chatId); }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateOnMyWay.release(_stmt);
        }
      }
    }, $completion);
  }


  @Override
  public Object updateChat(final ChatChannel chat, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs UPDATE OR ABORT for the entity. If no row has its id, zero rows change and
          // no error is raised.
          __updateAdapterOfChatChannel.handle(chat);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public Object updateChatMessage(final ChatMessage chatMsg, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same update pattern for a message; a missing id updates nothing.
          __updateAdapterOfChatMessage.handle(chatMsg);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public Object insertChatMessage(final ChatMessage chatMessage, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Single-message insert with abort-on-conflict. A duplicate throws out of the suspending
          // call and the transaction rolls back.
          __insertionAdapterOfChatMessageAbort.insert(chatMessage);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public Object insertMessage(final ChatMessage chatMessage, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Behaves exactly like insertChatMessage: same adapter, same abort-on-conflict rule.
          __insertionAdapterOfChatMessageAbort.insert(chatMessage);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public LiveData<List<ChatMessage>> getChatMessages(final String channelId) {
    // There is no ORDER BY, so callers get rows in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM ChatMessageLocal where chatId = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (channelId == null) { _stmt.bindNull(1); } else { _stmt.bindString(1, channelId); }
    return __db.getInvalidationTracker().createLiveData(new String[] {"ChatMessageLocal"}, false, new Callable<List<ChatMessage>>() {
      @Override
      @Nullable
      public List<ChatMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterChatMessage(_cursor));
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
  public LiveData<List<ChatChannelListItem>> getChatList() {
    // In SQLite, NULL sorts below any value, so DESC puts channels with no last message at the
    // end. For example, sentAt values 200, NULL and 100 come back as 200, 100, NULL.
    final String _sql = "SELECT * FROM ChatChannel order by lastMessage_sentAt desc";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);

    // Here the true flag runs each re-query inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ChatChannel"}, true, new Callable<List<ChatChannelListItem>>() {
      @Override
      @Nullable
      public List<ChatChannelListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final List<ChatChannelListItem> _result = new ArrayList<ChatChannelListItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Only five columns are read into the list item. lastActivity is null-checked before
            // getLong, so a NULL reaches millisToDate as null rather than 0.
            _result.add(new ChatChannelListItem(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
              __converters.fromJson(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "company")), Company.class),
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed")) != 0,
              __converters.millisToDate(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity")) ? null : _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity")))));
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
  public Object deleteMessage(final ChatMessage chatMessage, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes by the entity's id alone; an id that is not stored deletes nothing.
          __deletionAdapterOfChatMessage.handle(chatMessage);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public Object replaceMessage(final ChatMessage old, final ChatMessage chatMsg, final Continuation<? super Unit> $completion) {
    // withTransaction runs the suspending superclass method in one transaction, passing its
    // continuation through, so all of its steps commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChatDao_Impl.super.replaceMessage(old, chatMsg, __cont), $completion);
  }


  @Override
  public void insertChatMessages(final List<ChatMessage> chatMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The bulk path uses the replace adapter, so conflicting messages are overwritten, whereas
      // the single inserts abort.
      __insertionAdapterOfChatMessageReplace.insert(chatMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public Object addAccountOnMyWay(final String chatId, final Account account, final Continuation<? super Unit> $completion) {
    // Same transactional wrapping as replaceMessage, around the superclass's suspending body.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChatDao_Impl.super.addAccountOnMyWay(chatId, account, __cont), $completion);
  }

  // Fills indexes 1 to 12 in the column order of the channel insert and update queries. Absent
  // values become SQL NULL through the null-aware helpers.
  private void __bindChatChannel(SupportSQLiteStatement statement, ChatChannel entity) {
    __bindText(statement, 1, entity.getId());
    __bindText(statement, 2, entity.getName());
    // The enum is stored by name() and read back with valueOf, so renaming a constant makes stored
    // rows with the old name throw on read.
    __bindText(statement, 3, entity.getType() == null ? null : entity.getType().name());
    __bindText(statement, 4, __converters.toJson(entity.getAccount()));
    __bindText(statement, 5, __converters.toJson(entity.getCompany()));
    __bindText(statement, 6, __converters.toJson(entity.getParticipants()));
    __bindText(statement, 7, __converters.toJson(entity.getOnMyWay()));
    // isClosed is a primitive, so it is always 0 or 1 and never NULL.
    statement.bindLong(8, entity.isClosed() ? 1 : 0);
    __bindLong(statement, 9, __converters.dateToMillis(entity.getCreatedAt()));
    __bindLong(statement, 10, __converters.dateToMillis(entity.getLastActivity()));
    __bindText(statement, 11, __converters.toJson(entity.getLastMessage()));
    // The sort key comes from the last message. A message created at 1700 ms stores 11 as its JSON
    // and 12 as 1700, while a null lastMessage stores NULL in both.
    __bindLong(statement, 12, entity.getLastMessage() == null ? null : __converters.dateToMillis(entity.getLastMessage().getCreatedAt()));
  }

  // Looks up every column by name, throwing if one is absent, then builds the channel through its
  // constructor. Each nullable column is checked with isNull before it is read.
  private ChatChannel __entityCursorConverterChatChannel(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
    final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(cursor, "participants");
    final int _cursorIndexOfOnMyWay = CursorUtil.getColumnIndexOrThrow(cursor, "onMyWay");
    final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(cursor, "isClosed");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
    final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(cursor, "lastActivity");
    final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessage");
    final int _cursorIndexOfLastMessage_sentAt = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessage_sentAt");
    // id is read without a null check; every other text column maps NULL to null.
    return new ChatChannel(cursor.getString(_cursorIndexOfId),
        cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName),
        cursor.isNull(_cursorIndexOfType) ? null : ChatChannel.ChannelType.valueOf(cursor.getString(_cursorIndexOfType)),
        __converters.fromJson(cursor.isNull(_cursorIndexOfAccount) ? null : cursor.getString(_cursorIndexOfAccount), Account.class),
        __converters.fromJson(cursor.isNull(_cursorIndexOfCompany) ? null : cursor.getString(_cursorIndexOfCompany), Company.class),
        __converters.fromJson(cursor.isNull(_cursorIndexOfParticipants) ? null : cursor.getString(_cursorIndexOfParticipants), new TypeToken<List<Account>>() {}.getType()),
        __converters.fromJson(cursor.isNull(_cursorIndexOfOnMyWay) ? null : cursor.getString(_cursorIndexOfOnMyWay), new TypeToken<List<Account>>() {}.getType()),
        cursor.getInt(_cursorIndexOfIsClosed) != 0,
        __converters.millisToDate(cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getLong(_cursorIndexOfCreatedAt)),
        __converters.millisToDate(cursor.isNull(_cursorIndexOfLastActivity) ? null : cursor.getLong(_cursorIndexOfLastActivity)),
        __converters.fromJson(cursor.isNull(_cursorIndexOfLastMessage) ? null : cursor.getString(_cursorIndexOfLastMessage), ChatMessageDTO.class));
  }

  // Fills indexes 1 to 8 in the column order of both message inserts and the update. The channel
  // id goes to chatId, and company and account are stored as JSON.
  private void __bindChatMessage(SupportSQLiteStatement statement, ChatMessage entity) {
    __bindText(statement, 1, entity.getId());
    __bindLong(statement, 2, __converters.dateToMillis(entity.getCreatedAt()));
    __bindText(statement, 3, entity.getType() == null ? null : entity.getType().name());
    __bindText(statement, 4, entity.getMessage());
    __bindText(statement, 5, entity.getChannelId());
    __bindText(statement, 6, __converters.toJson(entity.getCompany()));
    __bindText(statement, 7, __converters.toJson(entity.getAccount()));
    // status is stored by enum name, and the reader restores it with valueOf.
    __bindText(statement, 8, entity.getStatus() == null ? null : entity.getStatus().name());
  }

  // Reverses __bindChatMessage column by column. Enum columns throw on unknown names, and JSON
  // columns go through fromJson with the model class.
  private ChatMessage __entityCursorConverterChatMessage(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
    final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    return new ChatMessage(cursor.getString(_cursorIndexOfId),
        __converters.millisToDate(cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getLong(_cursorIndexOfCreatedAt)),
        cursor.isNull(_cursorIndexOfType) ? null : ChatMessage.TypeEnum.valueOf(cursor.getString(_cursorIndexOfType)),
        cursor.isNull(_cursorIndexOfMessage) ? null : cursor.getString(_cursorIndexOfMessage),
        cursor.isNull(_cursorIndexOfChatId) ? null : cursor.getString(_cursorIndexOfChatId),
        __converters.fromJson(cursor.isNull(_cursorIndexOfCompany) ? null : cursor.getString(_cursorIndexOfCompany), Company.class),
        __converters.fromJson(cursor.isNull(_cursorIndexOfAccount) ? null : cursor.getString(_cursorIndexOfAccount), Account.class),
        cursor.isNull(_cursorIndexOfStatus) ? null : ChatMessage.StatusEnum.valueOf(cursor.getString(_cursorIndexOfStatus)));
  }

  // The statement's bind methods take non-null values, so this helper maps a null string to
  // bindNull; __bindLong does the same for Long.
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
