/*
 * Persists Notification rows for Room, with single, list, array and varargs inserts and the update
 * all binding columns through __bind. Inserts overwrite on conflict, while update only changes a
 * row with a matching id. Two shared statements clear the table or set every row to read. The list
 * query and the unread count react to writes on the notification table: the list and one count
 * through LiveData, and the other count through a coroutine Flow. Both counts come from __count.
 */
package app.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixretec.ixretec.api.model.Notification;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * NotificationDao against the notification table, newest first by createdAt. Unread means
 * isRead = 0. The company, the community and the flags are stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl extends NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  private final EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;

  private final ModelJsonConverter __converters = new ModelJsonConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // A row whose key conflicts is replaced as a whole, so re-inserting a notification also
        // overwrites its isRead with the value on the new object.
        return "INSERT OR REPLACE INTO `notification` (`id`,`content`,`contentKey`,`messageId`,`createdAt`,`isRead`,`company`,`community`,`flags`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Notification entity) {
        __bind(statement, entity);
      }
    };
    this.__updateAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // On a constraint conflict the statement aborts and the exception leaves update before
        // setTransactionSuccessful, so the transaction rolls back. The id is bound at position 1
        // and again at 10 for the WHERE clause.
        return "UPDATE OR ABORT `notification` SET `id` = ?,`content` = ?,`contentKey` = ?,`messageId` = ?,`createdAt` = ?,`isRead` = ?,`company` = ?,`community` = ?,`flags` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Notification entity) {
        __bind(statement, entity);
        // Position 10 is the WHERE id and comes after __bind has filled positions 1 to 9.
        statement.bindString(10, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notification";
      }
    };
    this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE notification SET isRead = 1";
      }
    };
  }

  private void __bind(SupportSQLiteStatement statement, Notification entity) {
    statement.bindString(1, entity.getId());
    __bindText(statement, 2, entity.getContent());
    __bindText(statement, 3, entity.getContentKey());
    __bindText(statement, 4, entity.getMessageId());
    // Dates are stored as epoch milliseconds, with a null date stored as NULL. SQLite sorts NULL
    // lowest, so under ORDER BY createdAt DESC these rows come last.
    final Long _tmp = __converters.dateToMillis(entity.getCreatedAt());
    if (_tmp == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, _tmp);
    }
    // isRead is a primitive boolean, so it is always 1 or 0 and never NULL, which the isRead = 0
    // count depends on.
    statement.bindLong(6, entity.isRead() ? 1 : 0);
    __bindText(statement, 7, __converters.companyToJson(entity.getCompany()));
    // The community is written with companyToJson and read back with parseCompany, so both columns
    // share one JSON shape.
    __bindText(statement, 8, __converters.companyToJson(entity.getCommunity()));
    __bindText(statement, 9, __converters.stringListToJson(entity.getFlags()));
  }

  private static void __bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insert(final Notification object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotification.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<? extends Notification> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is written in a single transaction, so either every event is stored or none is.
      __insertionAdapterOfNotification.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertArray(final Notification[] event, final Continuation<? super Unit> $completion) {
    // Suspending form of the batch insert: the array is written in one transaction on Room's side,
    // and the call completes after the commit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNotification.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insertVarargs(final Notification... event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotification.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Notification event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is ignored, so an event whose id is not stored changes nothing
      // and is not inserted.
      __updateAdapterOfNotification.handle(event);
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
      // Removes every row, which invalidates the table and makes the LiveData list emit an empty
      // list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<? extends Notification> events) {
    // Whatever the inherited replaceAll does is committed as one unit, so observers never see a
    // half-replaced table.
    __db.beginTransaction();
    try {
      super.replaceAll(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object markAllRead(final Continuation<? super Unit> $completion) {
    // Sets every row to read. Once the table is invalidated, both getUnreadCount and
    // observeUnreadCount emit 0.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkAllRead.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<Notification>> getNotifications() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification ORDER BY createdAt DESC", 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"notification"}, false, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once per run, before the loop, and reused for every row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfContentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "contentKey");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "community");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Notification _item = new Notification();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            // Text columns map SQL NULL to null. The id is read directly, and a missing isRead
            // would read as 0, meaning unread.
            _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
            _item.setContentKey(_cursor.isNull(_cursorIndexOfContentKey) ? null : _cursor.getString(_cursorIndexOfContentKey));
            _item.setMessageId(_cursor.isNull(_cursorIndexOfMessageId) ? null : _cursor.getString(_cursorIndexOfMessageId));
            _item.setCreatedAt(__converters.millisToDate(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getLong(_cursorIndexOfCreatedAt)));
            _item.setIsRead(_cursor.getInt(_cursorIndexOfIsRead) != 0);
            _item.setCompany(__converters.parseCompany(_cursor.isNull(_cursorIndexOfCompany) ? null : _cursor.getString(_cursorIndexOfCompany)));
            _item.setCommunity(__converters.parseCompany(_cursor.isNull(_cursorIndexOfCommunity) ? null : _cursor.getString(_cursorIndexOfCommunity)));
            _item.setFlags(__converters.parseStringList(_cursor.isNull(_cursorIndexOfFlags) ? null : _cursor.getString(_cursorIndexOfFlags)));
            _result.add(_item);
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

  @Override
  public LiveData<Integer> getUnreadCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM notification WHERE isRead = 0", 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"notification"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return __count(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> observeUnreadCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM notification WHERE isRead = 0", 0);
    // Emits a fresh count after each write to notification. False means the count query runs
    // without a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"notification"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return __count(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // count(*) always returns exactly one row, so three unread rows give 3 and an empty table gives
  // 0. The fallback 0 applies only to a cursor with no row. The statement is not released here
  // because the LiveData and Flow callables that own it reuse it on each run.
  private Integer __count(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
    }
  }

  // The converter is a direct field, so no converter classes are requested.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
