/*
 * Implements NotificationStateDao on Room. An insertion adapter and an update adapter share one
 * helper that binds a NotificationItem's six columns. Every write runs inside a database
 * transaction: most run on the caller's thread, and insertArray runs as a suspending call through
 * CoroutinesRoom. Both reads go through one cursor-mapping method. Dates are stored as epoch
 * milliseconds through ModelJsonConverter, and isAlarm is stored as 1 or 0.
 */
package dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.dao.ModelJsonConverter;
import database.NotificationItem;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * NotificationStateDao against the notification_item table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationStateDao_Impl extends NotificationStateDao {
  // One converter instance is used by both the bind path and the read path to turn Date into Long
  // millis and back.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so a row whose id already exists is skipped rather than overwritten.
  private final EntityInsertionAdapter<NotificationItem> __insertionAdapterOfNotificationItem;

  private final EntityDeletionOrUpdateAdapter<NotificationItem> __updateAdapterOfNotificationItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationItem = new EntityInsertionAdapter<NotificationItem>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL, so a new item with id 0 gets its id from the table if
        // id is its integer primary key.
        return "INSERT OR IGNORE INTO `notification_item` (`id`,`title`,`message`,`date`,`channelId`,`isAlarm`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NotificationItem entity) {
        bindColumns(statement, entity);
      }
    };
    this.__updateAdapterOfNotificationItem = new EntityDeletionOrUpdateAdapter<NotificationItem>(__db) {
      @Override
      public String createQuery() {
        // The statement has seven parameters: the first six are the new column values and the
        // seventh is the id in the WHERE clause.
        return "UPDATE OR REPLACE `notification_item` SET `id` = ?,`title` = ?,`message` = ?,`date` = ?,`channelId` = ?,`isAlarm` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NotificationItem entity) {
        bindColumns(statement, entity);
        // Parameter 7 gets the same id as parameter 1, so an update never moves a row to another
        // id.
        statement.bindLong(7, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notification_item";
      }
    };
  }

  // The parameters are bound in order 1 to 6, matching the column order of both the INSERT and the
  // UPDATE statements. Reordering either one would put values into the wrong columns.
  private void bindColumns(SupportSQLiteStatement statement, NotificationItem entity) {
    statement.bindLong(1, entity.getId());
    bindString(statement, 2, entity.getTitle());
    bindString(statement, 3, entity.getMessage());
    // A date for which the converter gives null is stored as NULL.
    final Long _tmp = __converters.dateToMillis(entity.getDate());
    if (_tmp == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, _tmp);
    }
    bindString(statement, 5, entity.getChannelId());
    // Stored as 1 or 0, which is what the isAlarm = 0 filter in getUnreadNotifications compares
    // against.
    statement.bindLong(6, entity.isAlarm() ? 1 : 0);
  }

  private static void bindString(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insert(final NotificationItem object) {
    // Asserts that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationItem.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(List<? extends NotificationItem> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction. If any item throws,
      // setTransactionSuccessful is skipped and none of the list is kept.
      __insertionAdapterOfNotificationItem.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertArray(final NotificationItem[] event, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    // The true argument runs the Callable in a transaction, and the result is delivered through
    // the continuation.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNotificationItem.insert(event);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insertVarargs(final NotificationItem... event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationItem.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NotificationItem event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row whose id matches the item. If no row has that id, nothing changes.
      __updateAdapterOfNotificationItem.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(List<? extends NotificationItem> events) {
    // Wraps the base class's replaceAll in one transaction, so everything it writes commits or
    // rolls back together.
    __db.beginTransaction();
    try {
      super.replaceAll(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released after the transaction ends, including on failure, so later
    // calls can reuse it.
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

  @Override
  public List<NotificationItem> getNotifications() {
    return query("SELECT * FROM notification_item ORDER BY date, id");
  }

  @Override
  public List<NotificationItem> getUnreadNotifications() {
    return query("SELECT * FROM notification_item WHERE isAlarm = 0 ORDER BY date, id");
  }

  // Used by both reads. It looks up the column indexes by name once, and any missing column
  // throws. The cursor and the statement are closed in finally. The result is an empty list when
  // there are no rows, never null.
  private List<NotificationItem> query(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfIsAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarm");
      final List<NotificationItem> _result = new ArrayList<NotificationItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationItem _item = new NotificationItem();
        // id and isAlarm are read without a null check, so a NULL in either reads as 0 or false.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setMessage(_cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage));
        // A NULL date is passed to millisToDate as null.
        _item.setDate(__converters.millisToDate(_cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getLong(_cursorIndexOfDate)));
        _item.setChannelId(_cursor.isNull(_cursorIndexOfChannelId) ? null : _cursor.getString(_cursorIndexOfChannelId));
        _item.setAlarm(_cursor.getInt(_cursorIndexOfIsAlarm) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
