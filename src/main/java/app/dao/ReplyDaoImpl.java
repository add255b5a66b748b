/*
 * Stores Reply records in the SQLite table "replies" through Room, and reads them back either as
 * pages or as a live single value. The constructor builds one insertion adapter, two delete/update
 * adapters and seven shared write statements. The blocking write methods follow one sequence:
 * check the calling context, take a statement, bind arguments, open a transaction, execute, mark
 * success, end the transaction and hand the statement back. Dates, nested objects and string lists
 * are turned into column values by one ModelJsonConverter instance, and the same instance turns
 * them back when rows are read, so both directions must agree on the stored text. The paging
 * sources and the Flow watch the "replies" table, so writes to that table make them load again.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.Reply;

import kotlinx.coroutines.flow.Flow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.paging.PagingSource;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * Concrete ReplyDao. Every member here runs against the one RoomDatabase given to the constructor,
 * and every statement object below is tied to that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReplyDaoImpl extends ReplyDao {
  // Database that owns the connection, the transactions and the table invalidation tracking that
  // the paging sources and the Flow depend on.
  private final RoomDatabase __db;

  // One converter instance shared by the binding code of both adapters and by every row-mapping
  // block. What companyToJson, accountToJson, stringListToJson and dateToMillis write is what
  // parseCompany, parseAccount, parseStringList and millisToDate later receive.
  private final ModelJsonConverter __converters = new ModelJsonConverter();

  // Writes whole Reply objects with INSERT OR REPLACE. It is used by insert, insertAll,
  // insertVarargs and insertArray, and by insertList through insertAll.
  private final EntityInsertionAdapter<Reply> __insertionAdapterOfReply;

  // Deletes by the id column alone; only the entity's id is bound, and every other field is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<Reply> __deletionAdapterOfReply;

  // Rewrites all sixteen columns of the row whose id equals the entity's id; update() is the
  // method that uses it.
  private final EntityDeletionOrUpdateAdapter<Reply> __updateAdapterOfReply;

  // Each SharedSQLiteStatement compiles its SQL once and reuses it. A caller must acquire it,
  // bind, execute and then release it. Releasing in a finally block is what lets the next caller
  // get the compiled statement back instead of a freshly built one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Backs clearReplies: deletes every row for one owner and one value of the internal flag.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInternal;

  // Backs the two-argument deleteReply, which needs owner and id to match together.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByOwnerAndId;

  // Backs decrementReplyCount.
  private final SharedSQLiteStatement __preparedStmtOfDecrementReplyCount;

  // Backs incrementReplyCount.
  private final SharedSQLiteStatement __preparedStmtOfIncrementReplyCount;

  // Backs addInterest, which changes the counter and the flag together.
  private final SharedSQLiteStatement __preparedStmtOfAddInterest;

  // Backs removeInterest, the mirror of addInterest.
  private final SharedSQLiteStatement __preparedStmtOfRemoveInterest;

  // Only builds objects; no SQL runs here. Each adapter or statement asks for its createQuery text
  // when it is first acquired, so a mistake in one of those strings surfaces on first use rather
  // than at construction.
  public ReplyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReply = new EntityInsertionAdapter<Reply>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders whose order must match bind indices 1 to 16 below. OR REPLACE means
        // that a row clashing with a uniqueness constraint is deleted and the new row is written
        // in its place, so re-inserting a Reply whose key is already stored overwrites it instead
        // of failing.
        return "INSERT OR REPLACE INTO `replies` (`id`,`createdAt`,`content`,`company`,`account`,`ownerId`,`icon`,`event`,`hasReplied`,`replyCount`,`interestCount`,`isInterested`,`isInternal`,`replyType`,`permissions`,`labels`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Reply value) {
        // Every nullable field follows the same rule: a null value binds SQL NULL through its own
        // call, and otherwise the value is bound with the matching type.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        // createdAt is stored as a number. dateToMillis gives a Long, and only a null result from
        // it produces NULL in column 2.
        final Long _tmp = __converters.dateToMillis(value.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        if (value.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getContent());
        }
        // Company and Account are stored as text produced by the converter, so a field added to
        // either model reaches the table only if the converter writes it.
        final String _tmp_1 = __converters.companyToJson(value.getCompany());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __converters.accountToJson(value.getAccount());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        // ownerId, icon and event go in as plain text. ownerId is the value that clearReplies, the
        // two-argument deleteReply and both paging queries filter on.
        if (value.getOwnerId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getOwnerId());
        }
        if (value.getIcon() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getIcon());
        }
        if (value.getEvent() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEvent());
        }
        // Booleans have three states: null becomes NULL, true becomes 1 and false becomes 0. This
        // matches the 1/0 that the query methods bind for isInternal and the 1/0 that addInterest
        // and removeInterest write.
        final Integer _tmp_3;
        if (value.getHasReplied() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getHasReplied() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
        // Counts are bound as longs from Integer values. A null count stays NULL, and the relative
        // updates further down leave it NULL, because NULL plus or minus 1 is NULL in SQL.
        if (value.getReplyCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getReplyCount());
        }
        if (value.getInterestCount() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.getInterestCount());
        }
        final Integer _tmp_4;
        if (value.isInterested() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isInterested() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.isInternal() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isInternal() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_5);
        }
        if (value.getReplyType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getReplyType());
        }
        // permissions and labels both pass through stringListToJson. On read, permissions must
        // parse to a non-null list, while labels may come back null.
        final String _tmp_6 = __converters.stringListToJson(value.getPermissions());
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_6);
        }
        final String _tmp_7 = __converters.stringListToJson(value.getLabels());
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_7);
        }
      }
    };
    this.__deletionAdapterOfReply = new EntityDeletionOrUpdateAdapter<Reply>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched here; ownerId is not checked, unlike the prepared owner-and-id
        // delete.
        return "DELETE FROM `replies` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Reply entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfReply = new EntityDeletionOrUpdateAdapter<Reply>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and throw. The throw skips
        // setTransactionSuccessful in update(), so the transaction rolls back.
        return "UPDATE OR ABORT `replies` SET `id` = ?,`createdAt` = ?,`content` = ?,`company` = ?,`account` = ?,`ownerId` = ?,`icon` = ?,`event` = ?,`hasReplied` = ?,`replyCount` = ?,`interestCount` = ?,`isInterested` = ?,`isInternal` = ?,`replyType` = ?,`permissions` = ?,`labels` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Reply value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        final Long _tmp = __converters.dateToMillis(value.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        if (value.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getContent());
        }
        final String _tmp_1 = __converters.companyToJson(value.getCompany());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __converters.accountToJson(value.getAccount());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        if (value.getOwnerId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getOwnerId());
        }
        if (value.getIcon() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getIcon());
        }
        if (value.getEvent() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEvent());
        }
        final Integer _tmp_3;
        if (value.getHasReplied() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getHasReplied() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
        if (value.getReplyCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getReplyCount());
        }
        if (value.getInterestCount() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.getInterestCount());
        }
        final Integer _tmp_4;
        if (value.isInterested() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isInterested() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.isInternal() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isInternal() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_5);
        }
        if (value.getReplyType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getReplyType());
        }
        final String _tmp_6 = __converters.stringListToJson(value.getPermissions());
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_6);
        }
        final String _tmp_7 = __converters.stringListToJson(value.getLabels());
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_7);
        }
        // Parameter 17 is the WHERE id, and it gets the same id as parameter 1, so the row is
        // found by the entity's own id and keeps it. Example: a Reply with id "r1" changes only
        // the row whose id is "r1"; if no such row exists, nothing changes and no error is raised.
        if (value.getId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this removes every row of every owner.
        final String _query = "DELETE FROM replies";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // isInternal is compared with the 1 or 0 that clearReplies binds. Rows whose isInternal is
        // NULL match neither value and are never removed by this statement.
        final String _query = "DELETE FROM replies WHERE ownerId = ? AND isInternal = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOwnerAndId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so an id stored under a different owner is left alone.
        final String _query = "DELETE FROM replies WHERE ownerId = ? AND id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDecrementReplyCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The arithmetic runs inside SQLite, so the Java side never reads the old count, and two
        // calls in a row always lower it by two. Example: replyCount 5 becomes 4, and a NULL count
        // stays NULL.
        final String _query = "UPDATE replies SET replyCount = replyCount - 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementReplyCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the decrement: replyCount 4 becomes 5. An id that matches no row changes
        // nothing and raises no error.
        final String _query = "UPDATE replies SET replyCount = replyCount + 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfAddInterest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Counter and flag change in one statement, so they are never seen half-applied. The count
        // rises on every call whatever the flag was: a row at 3 with isInterested 1 goes to 4 and
        // keeps 1.
        final String _query = "UPDATE replies SET interestCount = interestCount + 1, isInterested = 1 WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveInterest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Mirror of the add statement: interestCount 4 becomes 3 and isInterested becomes 0. This
        // happens on every call, regardless of the previous flag.
        final String _query = "UPDATE replies SET interestCount = interestCount - 1, isInterested = 0 WHERE id =?";
        return _query;
      }
    };
  }

  // Returns an empty, immutable list. No converter has to be supplied from outside, because the
  // one this class uses is the field created with it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Removes all rows in one statement and one transaction.
  @Override
  public void deleteAll() {
    // Throws when a suspending Room transaction is in progress but this thread is not inside it;
    // otherwise this blocking write would run outside that transaction.
    this.__db.assertNotSuspendingTransaction();
    // Takes the shared compiled DELETE, or a fresh statement if another caller holds the shared
    // one at the moment.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      // setTransactionSuccessful() sits after executeUpdateDelete() inside the try, so it is reached only when executeUpdateDelete() returns normally. endTransaction()
      // runs on every path.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Released only after endTransaction and inside finally, so the statement goes back even
      // when the delete throws.
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Writes the list in the given order. An empty list runs no inserts and commits an empty
  // transaction.
  @Override
  public void insertAll(final List<? extends Reply> replies) {
    this.__db.assertNotSuspendingTransaction();
    // The whole list is written inside one try. If any element fails, setTransactionSuccessful() is skipped, and endTransaction()
    // still runs in the finally block.
    this.__db.beginTransaction();
    try {
      // Each element is bound and executed in turn on one compiled statement. Under OR REPLACE,
      // two elements that clash on the same key leave the later one stored. Example: if id is the
      // key, [id "a" content "x", id "a" content "y"] ends with content "y".
      this.__insertionAdapterOfReply.insert(replies);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Removes one owner's replies of one kind, using the same check, acquire, transaction and
  // release order as deleteAll.
  @Override
  public void clearReplies(final String ownerId, final boolean isInternal) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteInternal.acquire();
    int _argIndex = 1;
    // A null ownerId binds NULL, and "ownerId = NULL" is never true in SQL, so a null owner
    // deletes nothing. The same holds for every owner filter in this class.
    if (ownerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    // The boolean becomes the 1 or 0 that the insert adapter stores. Example: clearReplies("u1",
    // true) deletes the rows of owner "u1" whose isInternal is 1, and leaves those with 0 or NULL.
    final int _tmp = isInternal ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteInternal.release(_stmt);
    }
  }

  // Deletes only rows that match both owner and id. Unlike the one-argument deleteReply below, it
  // does nothing if the id belongs to another owner.
  @Override
  public void deleteReply(final String ownerId, final String id) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByOwnerAndId.acquire();
    int _argIndex = 1;
    if (ownerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteByOwnerAndId.release(_stmt);
    }
  }

  // Same as insertAll but takes an array. Calling it with no arguments passes an empty array and
  // writes nothing.
  @Override
  public void insertVarargs(final Reply... replies) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfReply.insert(replies);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Pages through one owner's replies of one kind, oldest first by createdAt.
  @Override
  public PagingSource<Integer, Reply> pageReplies(final String ownerId, final boolean isInternal) {
    final String _sql = "SELECT * FROM replies WHERE ownerId = ? AND isInternal = ? ORDER BY createdAt ASC";
    // Two bind slots, one for each placeholder. The paging source holds the bound query and reuses
    // it for each page it loads.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    final int _tmp = isInternal ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // For each load, the paging source adds LIMIT and OFFSET to this query. It also watches the
    // "replies" table, so any write to that table invalidates the pages it has loaded.
    return new androidx.room.paging.LimitOffsetPagingSource<Reply>(_statement, __db, "replies") {
      @Override
      protected List<Reply> convertRows(Cursor cursor) {
        // Columns are found by name rather than by position, so column order in the table does not
        // matter, but a renamed or missing column makes the load throw.
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content");
        final int _cursorIndexOfCompany = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "company");
        final int _cursorIndexOfAccount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "account");
        final int _cursorIndexOfOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
        final int _cursorIndexOfIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "icon");
        final int _cursorIndexOfEvent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "event");
        final int _cursorIndexOfHasReplied = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hasReplied");
        final int _cursorIndexOfReplyCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "replyCount");
        final int _cursorIndexOfInterestCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "interestCount");
        final int _cursorIndexOfIsInterested = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isInterested");
        final int _cursorIndexOfIsInternal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isInternal");
        final int _cursorIndexOfReplyType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "replyType");
        final int _cursorIndexOfPermissions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        final int _cursorIndexOfLabels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "labels");
        // The list is sized to the page's row count, so it does not have to grow while rows are
        // added.
        final List<Reply> _result = new ArrayList<Reply>(cursor.getCount());
        while (cursor.moveToNext()) {
          final Reply _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final Long _tmp;
          // createdAt is read as a Long and handed to millisToDate even when it is NULL. A null
          // result from the converter throws IllegalStateException, which fails the whole page
          // load, so one bad row blocks its page.
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          final Date _tmpCreatedAt;
          final Date _tmp_1 = __converters.millisToDate(_tmp);
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          } else {
            _tmpCreatedAt = _tmp_1;
          }
          final String _tmpContent;
          if (cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = cursor.getString(_cursorIndexOfContent);
          }
          final String _tmp_2;
          // Company and Account follow the same rule. The stored text goes to parseCompany or
          // parseAccount, and a null result throws, so these two columns must always hold text
          // that the converter can turn back into an object.
          if (cursor.isNull(_cursorIndexOfCompany)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfCompany);
          }
          final Company _tmpCompany;
          final Company _tmp_3 = __converters.parseCompany(_tmp_2);
          if (_tmp_3 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
          } else {
            _tmpCompany = _tmp_3;
          }
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfAccount);
          }
          final Account _tmpAccount;
          final Account _tmp_5 = __converters.parseAccount(_tmp_4);
          if (_tmp_5 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
          } else {
            _tmpAccount = _tmp_5;
          }
          final String _tmpOwnerId;
          if (cursor.isNull(_cursorIndexOfOwnerId)) {
            _tmpOwnerId = null;
          } else {
            _tmpOwnerId = cursor.getString(_cursorIndexOfOwnerId);
          }
          final String _tmpIcon;
          if (cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = cursor.getString(_cursorIndexOfIcon);
          }
          final String _tmpEvent;
          if (cursor.isNull(_cursorIndexOfEvent)) {
            _tmpEvent = null;
          } else {
            _tmpEvent = cursor.getString(_cursorIndexOfEvent);
          }
          // Stored booleans read back as true for any non-zero value and false for 0, and NULL
          // stays null. Example: a stored 2 reads as true.
          final Integer _tmp_6;
          if (cursor.isNull(_cursorIndexOfHasReplied)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getInt(_cursorIndexOfHasReplied);
          }
          final Boolean _tmpHasReplied;
          if (_tmp_6 == null) {
            _tmpHasReplied = null;
          } else {
            _tmpHasReplied = _tmp_6 != 0;
          }
          // Counts keep NULL as null rather than turning it into 0.
          final Integer _tmpReplyCount;
          if (cursor.isNull(_cursorIndexOfReplyCount)) {
            _tmpReplyCount = null;
          } else {
            _tmpReplyCount = cursor.getInt(_cursorIndexOfReplyCount);
          }
          final Integer _tmpInterestCount;
          if (cursor.isNull(_cursorIndexOfInterestCount)) {
            _tmpInterestCount = null;
          } else {
            _tmpInterestCount = cursor.getInt(_cursorIndexOfInterestCount);
          }
          final Integer _tmp_7;
          if (cursor.isNull(_cursorIndexOfIsInterested)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getInt(_cursorIndexOfIsInterested);
          }
          final Boolean _tmpIsInterested;
          if (_tmp_7 == null) {
            _tmpIsInterested = null;
          } else {
            _tmpIsInterested = _tmp_7 != 0;
          }
          final Integer _tmp_8;
          if (cursor.isNull(_cursorIndexOfIsInternal)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getInt(_cursorIndexOfIsInternal);
          }
          final Boolean _tmpIsInternal;
          if (_tmp_8 == null) {
            _tmpIsInternal = null;
          } else {
            _tmpIsInternal = _tmp_8 != 0;
          }
          final String _tmpReplyType;
          if (cursor.isNull(_cursorIndexOfReplyType)) {
            _tmpReplyType = null;
          } else {
            _tmpReplyType = cursor.getString(_cursorIndexOfReplyType);
          }
          final String _tmp_9;
          if (cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfPermissions);
          }
          final List<String> _tmpPermissions;
          // permissions must parse to a non-null list or the load throws; labels, just below,
          // accepts a null result and passes null on.
          final List<String> _tmp_10 = __converters.parseStringList(_tmp_9);
          if (_tmp_10 == null) {
            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
          } else {
            _tmpPermissions = _tmp_10;
          }
          final String _tmp_11;
          if (cursor.isNull(_cursorIndexOfLabels)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = cursor.getString(_cursorIndexOfLabels);
          }
          final List<String> _tmpLabels;
          final List<String> _tmp_12 = __converters.parseStringList(_tmp_11);
          if (_tmp_12 == null) {
            _tmpLabels = null;
          } else {
            _tmpLabels = _tmp_12;
          }
          // Arguments follow the Reply constructor's parameter order, which is also the column
          // order of the insert statement.
          _item = new Reply(_tmpId,_tmpCreatedAt,_tmpContent,_tmpCompany,_tmpAccount,_tmpOwnerId,_tmpIcon,_tmpEvent,_tmpHasReplied,_tmpReplyCount,_tmpInterestCount,_tmpIsInterested,_tmpIsInternal,_tmpReplyType,_tmpPermissions,_tmpLabels);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Same filter and row mapping as pageReplies; the only difference is the DESC sort, newest
  // first. A change to the mapping has to be made in both methods.
  @Override
  public PagingSource<Integer, Reply> pageAllReplies(final String ownerId, final boolean isInternal) {
    final String _sql = "SELECT * FROM replies WHERE ownerId = ? AND isInternal = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    final int _tmp = isInternal ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return new androidx.room.paging.LimitOffsetPagingSource<Reply>(_statement, __db, "replies") {
      @Override
      protected List<Reply> convertRows(Cursor cursor) {
        // Identical to the mapping in pageReplies, including which converted fields throw on null.
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content");
        final int _cursorIndexOfCompany = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "company");
        final int _cursorIndexOfAccount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "account");
        final int _cursorIndexOfOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
        final int _cursorIndexOfIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "icon");
        final int _cursorIndexOfEvent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "event");
        final int _cursorIndexOfHasReplied = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hasReplied");
        final int _cursorIndexOfReplyCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "replyCount");
        final int _cursorIndexOfInterestCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "interestCount");
        final int _cursorIndexOfIsInterested = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isInterested");
        final int _cursorIndexOfIsInternal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isInternal");
        final int _cursorIndexOfReplyType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "replyType");
        final int _cursorIndexOfPermissions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        final int _cursorIndexOfLabels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "labels");
        final List<Reply> _result = new ArrayList<Reply>(cursor.getCount());
        while (cursor.moveToNext()) {
          final Reply _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final Long _tmp;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          final Date _tmpCreatedAt;
          final Date _tmp_1 = __converters.millisToDate(_tmp);
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          } else {
            _tmpCreatedAt = _tmp_1;
          }
          final String _tmpContent;
          if (cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = cursor.getString(_cursorIndexOfContent);
          }
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfCompany)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfCompany);
          }
          final Company _tmpCompany;
          final Company _tmp_3 = __converters.parseCompany(_tmp_2);
          if (_tmp_3 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
          } else {
            _tmpCompany = _tmp_3;
          }
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfAccount);
          }
          final Account _tmpAccount;
          final Account _tmp_5 = __converters.parseAccount(_tmp_4);
          if (_tmp_5 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
          } else {
            _tmpAccount = _tmp_5;
          }
          final String _tmpOwnerId;
          if (cursor.isNull(_cursorIndexOfOwnerId)) {
            _tmpOwnerId = null;
          } else {
            _tmpOwnerId = cursor.getString(_cursorIndexOfOwnerId);
          }
          final String _tmpIcon;
          if (cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = cursor.getString(_cursorIndexOfIcon);
          }
          final String _tmpEvent;
          if (cursor.isNull(_cursorIndexOfEvent)) {
            _tmpEvent = null;
          } else {
            _tmpEvent = cursor.getString(_cursorIndexOfEvent);
          }
          final Integer _tmp_6;
          if (cursor.isNull(_cursorIndexOfHasReplied)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getInt(_cursorIndexOfHasReplied);
          }
          final Boolean _tmpHasReplied;
          if (_tmp_6 == null) {
            _tmpHasReplied = null;
          } else {
            _tmpHasReplied = _tmp_6 != 0;
          }
          final Integer _tmpReplyCount;
          if (cursor.isNull(_cursorIndexOfReplyCount)) {
            _tmpReplyCount = null;
          } else {
            _tmpReplyCount = cursor.getInt(_cursorIndexOfReplyCount);
          }
          final Integer _tmpInterestCount;
          if (cursor.isNull(_cursorIndexOfInterestCount)) {
            _tmpInterestCount = null;
          } else {
            _tmpInterestCount = cursor.getInt(_cursorIndexOfInterestCount);
          }
          final Integer _tmp_7;
          if (cursor.isNull(_cursorIndexOfIsInterested)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getInt(_cursorIndexOfIsInterested);
          }
          final Boolean _tmpIsInterested;
          if (_tmp_7 == null) {
            _tmpIsInterested = null;
          } else {
            _tmpIsInterested = _tmp_7 != 0;
          }
          final Integer _tmp_8;
          if (cursor.isNull(_cursorIndexOfIsInternal)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getInt(_cursorIndexOfIsInternal);
          }
          final Boolean _tmpIsInternal;
          if (_tmp_8 == null) {
            _tmpIsInternal = null;
          } else {
            _tmpIsInternal = _tmp_8 != 0;
          }
          final String _tmpReplyType;
          if (cursor.isNull(_cursorIndexOfReplyType)) {
            _tmpReplyType = null;
          } else {
            _tmpReplyType = cursor.getString(_cursorIndexOfReplyType);
          }
          final String _tmp_9;
          if (cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfPermissions);
          }
          final List<String> _tmpPermissions;
          final List<String> _tmp_10 = __converters.parseStringList(_tmp_9);
          if (_tmp_10 == null) {
            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
          } else {
            _tmpPermissions = _tmp_10;
          }
          final String _tmp_11;
          if (cursor.isNull(_cursorIndexOfLabels)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = cursor.getString(_cursorIndexOfLabels);
          }
          final List<String> _tmpLabels;
          final List<String> _tmp_12 = __converters.parseStringList(_tmp_11);
          if (_tmp_12 == null) {
            _tmpLabels = null;
          } else {
            _tmpLabels = _tmp_12;
          }
          _item = new Reply(_tmpId,_tmpCreatedAt,_tmpContent,_tmpCompany,_tmpAccount,_tmpOwnerId,_tmpIcon,_tmpEvent,_tmpHasReplied,_tmpReplyCount,_tmpInterestCount,_tmpIsInterested,_tmpIsInternal,_tmpReplyType,_tmpPermissions,_tmpLabels);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Emits the reply with the given id, or null when no row has that id, and emits again whenever
  // the "replies" table changes.
  @Override
  public Flow<Reply> getReply(final String id) {
    final String _sql = "SELECT * FROM replies WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // false means the query does not run inside a transaction. The table list tells Room which
    // invalidations should rerun the callable.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"replies"}, new Callable<Reply>() {
      @Override
      public Reply call() throws Exception {
        // Runs the bound query directly. The cursor belongs to this one run and is closed in the
        // finally below.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfCompany = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAccount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfEvent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfHasReplied = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplied");
          final int _cursorIndexOfReplyCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
          final int _cursorIndexOfInterestCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "interestCount");
          final int _cursorIndexOfIsInterested = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isInterested");
          final int _cursorIndexOfIsInternal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isInternal");
          final int _cursorIndexOfReplyType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "replyType");
          final int _cursorIndexOfPermissions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfLabels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final Reply _result;
          // Only the first row is read. If the id matches nothing, the Flow emits null instead of
          // throwing. Conversions and their failures are the same as in the paging mappers.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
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
            final Date _tmpCreatedAt;
            final Date _tmp_1 = __converters.millisToDate(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpCreatedAt = _tmp_1;
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCompany);
            }
            final Company _tmpCompany;
            final Company _tmp_3 = __converters.parseCompany(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            } else {
              _tmpCompany = _tmp_3;
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAccount);
            }
            final Account _tmpAccount;
            final Account _tmp_5 = __converters.parseAccount(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
            } else {
              _tmpAccount = _tmp_5;
            }
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpEvent;
            if (_cursor.isNull(_cursorIndexOfEvent)) {
              _tmpEvent = null;
            } else {
              _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
            }
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfHasReplied)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasReplied);
            }
            final Boolean _tmpHasReplied;
            if (_tmp_6 == null) {
              _tmpHasReplied = null;
            } else {
              _tmpHasReplied = _tmp_6 != 0;
            }
            final Integer _tmpReplyCount;
            if (_cursor.isNull(_cursorIndexOfReplyCount)) {
              _tmpReplyCount = null;
            } else {
              _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
            }
            final Integer _tmpInterestCount;
            if (_cursor.isNull(_cursorIndexOfInterestCount)) {
              _tmpInterestCount = null;
            } else {
              _tmpInterestCount = _cursor.getInt(_cursorIndexOfInterestCount);
            }
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsInterested)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsInterested);
            }
            final Boolean _tmpIsInterested;
            if (_tmp_7 == null) {
              _tmpIsInterested = null;
            } else {
              _tmpIsInterested = _tmp_7 != 0;
            }
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsInternal)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsInternal);
            }
            final Boolean _tmpIsInternal;
            if (_tmp_8 == null) {
              _tmpIsInternal = null;
            } else {
              _tmpIsInternal = _tmp_8 != 0;
            }
            final String _tmpReplyType;
            if (_cursor.isNull(_cursorIndexOfReplyType)) {
              _tmpReplyType = null;
            } else {
              _tmpReplyType = _cursor.getString(_cursorIndexOfReplyType);
            }
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmpPermissions;
            final List<String> _tmp_10 = __converters.parseStringList(_tmp_9);
            if (_tmp_10 == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            } else {
              _tmpPermissions = _tmp_10;
            }
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLabels);
            }
            final List<String> _tmpLabels;
            final List<String> _tmp_12 = __converters.parseStringList(_tmp_11);
            if (_tmp_12 == null) {
              _tmpLabels = null;
            } else {
              _tmpLabels = _tmp_12;
            }
            _result = new Reply(_tmpId,_tmpCreatedAt,_tmpContent,_tmpCompany,_tmpAccount,_tmpOwnerId,_tmpIcon,_tmpEvent,_tmpHasReplied,_tmpReplyCount,_tmpInterestCount,_tmpIsInterested,_tmpIsInternal,_tmpReplyType,_tmpPermissions,_tmpLabels);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing here covers both a normal return and a throw from a converter, so a failing
          // row does not leave a cursor open across reruns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every rerun of the Flow shares the bound query, so it is released only when this
        // callable object is finalized, not after each call.
        _statement.release();
      }
    });
  }

  // Lowers replyCount by one for the row with this id, in its own transaction, with the same check
  // and acquire/release order as deleteAll.
  @Override
  public void decrementReplyCount(final String id) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDecrementReplyCount.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDecrementReplyCount.release(_stmt);
    }
  }

  // Raises replyCount by one. An unknown or null id matches no row, so nothing changes.
  @Override
  public void incrementReplyCount(final String id) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfIncrementReplyCount.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfIncrementReplyCount.release(_stmt);
    }
  }

  // Marks the row as interested and adds one to interestCount in a single statement and
  // transaction.
  @Override
  public void addInterest(final String id) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfAddInterest.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfAddInterest.release(_stmt);
    }
  }

  // Clears the interested flag and takes one off interestCount for the row with this id.
  @Override
  public void removeInterest(final String id) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfRemoveInterest.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfRemoveInterest.release(_stmt);
    }
  }

  // Delegates to insertAll, so the list is written in one transaction with the same replace
  // behaviour.
  @Override
  public void insertList(final List<? extends Reply> events) {
    insertAll(events);
  }

  // Suspending version. CoroutinesRoom.execute runs the callable on a Room dispatcher and resumes
  // the caller through $completion. The callable opens its own transaction, so the whole array
  // commits or none of it does. Unlike the blocking writes, it has no
  // assertNotSuspendingTransaction check.
  @Override
  public Object insertArray(final Reply[] event, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReply.insert(event);
          __db.setTransactionSuccessful();
          // Unit is the value the suspending caller receives on success. A throw from the insert
          // skips this line and rolls back.
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Finds the row by the entity's id and rewrites every column. A missing row means zero rows
  // change and no error is raised, while a constraint clash throws and rolls back.
  @Override
  public void update(final Reply event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReply.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by id alone, whatever the owner; contrast this with the two-argument overload above.
  @Override
  public void deleteReply(final String replyId) {
    executeUpdate("DELETE FROM replies WHERE id = ?", replyId);
  }

  // Sets isHidden to 1 on the row with this id, through the shared executeUpdate helper.
  @Override
  public void hideReply(final String replyId) {
    executeUpdate("UPDATE replies SET isHidden = 1 WHERE id = ?", replyId);
  }

  // Sets isPinned to 1; unpinReply below writes 0 to the same column.
  @Override
  public void pinReply(final String replyId) {
    executeUpdate("UPDATE replies SET isPinned = 1 WHERE id = ?", replyId);
  }

  @Override
  public void unpinReply(final String replyId) {
    executeUpdate("UPDATE replies SET isPinned = 0 WHERE id = ?", replyId);
  }

  // The arguments bind in the reverse order of the parameters: replyId fills parentId and id fills
  // the WHERE clause. Example: setReplyParent("a", "b") sets parentId to "b" on row "a".
  @Override
  public void setReplyParent(final String id, final String replyId) {
    executeUpdate("UPDATE replies SET parentId = ? WHERE id = ?", replyId, id);
  }

  // One write statement with its string arguments bound in order, in its own transaction.
  private void executeUpdate(final String sql, final String... args) {
    __db.assertNotSuspendingTransaction();
    // Compiles a new statement on every call instead of using a SharedSQLiteStatement, so it must
    // be closed in the finally below.
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    // SQLite parameters are numbered from 1, hence _i + 1. Example: args ("b", "a") bind "b" to ?1
    // and "a" to ?2. A null argument binds NULL, which matches nothing in an "= ?" test.
    for (int _i = 0; _i < args.length; _i++) {
      if (args[_i] == null) {
        _stmt.bindNull(_i + 1);
      } else {
        _stmt.bindString(_i + 1, args[_i]);
      }
    }
    __db.beginTransaction();
    try {
      // If execution throws, setTransactionSuccessful is skipped and endTransaction rolls back;
      // the exception then reaches the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Close runs after endTransaction inside the finally, so it runs on every path. An
      // IOException from close is swallowed, so it cannot replace an exception thrown by the
      // update.
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  // Single-object insert with the same OR REPLACE behaviour and transaction pattern as insertAll.
  @Override
  public void insert(final Reply object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReply.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
