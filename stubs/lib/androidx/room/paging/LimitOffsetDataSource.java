// Stand-in: Room 2.8 (the only Room served with room-paging here) no longer ships the paging-2
// LimitOffsetDataSource that TurnoverReportDao2 builds on. This small replacement pages a Room query
// with LIMIT/OFFSET and invalidates itself when one of the given tables changes.
package androidx.room.paging;

import android.database.Cursor;
import androidx.paging.PositionalDataSource;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public abstract class LimitOffsetDataSource<T> extends PositionalDataSource<T> {
  private final RoomDatabase db;
  private final RoomSQLiteQuery sourceQuery;
  private final boolean inTransaction;
  // The tracker holds observers weakly, so this source keeps the strong reference.
  private final InvalidationTracker.Observer observer;

  protected LimitOffsetDataSource(RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction,
      boolean registerObserverImmediately, String... tables) {
    this.db = db;
    this.sourceQuery = query;
    this.inTransaction = inTransaction;
    this.observer = new InvalidationTracker.Observer(tables) {
      @Override
      public void onInvalidated(Set<String> tables) {
        invalidate();
      }
    };
    // registerObserverImmediately is ignored here, so this stub always registers in the
    // constructor, whereas Room's class waits for the first load when the flag is false.
    db.getInvalidationTracker().addWeakObserver(observer);
  }

  protected abstract List<T> convertRows(Cursor cursor);

  private List<T> load(int offset, int limit) {
    final int argCount = sourceQuery.getArgCount();
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
        "SELECT * FROM ( " + sourceQuery.getSql() + " ) LIMIT ? OFFSET ?", argCount + 2);
    query.copyArgumentsFrom(sourceQuery);
    query.bindLong(argCount + 1, limit);
    query.bindLong(argCount + 2, offset);
    if (inTransaction) {
      db.beginTransaction();
    }
    try (Cursor cursor = db.query(query, null)) {
      final List<T> rows = convertRows(cursor);
      if (inTransaction) {
        db.setTransactionSuccessful();
      }
      return rows;
    } finally {
      if (inTransaction) {
        db.endTransaction();
      }
      query.release();
    }
  }

  public int countItems() {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
        "SELECT COUNT(*) FROM ( " + sourceQuery.getSql() + " )", sourceQuery.getArgCount());
    query.copyArgumentsFrom(sourceQuery);
    try (Cursor cursor = db.query(query, null)) {
      return cursor.moveToFirst() ? cursor.getInt(0) : 0;
    } finally {
      query.release();
    }
  }

  @Override
  public void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback) {
    final int total = countItems();
    if (total == 0) {
      callback.onResult(Collections.<T>emptyList(), 0, 0);
      return;
    }
    final int position = computeInitialLoadPosition(params, total);
    final int size = computeInitialLoadSize(params, position, total);
    final List<T> rows = load(position, size);
    // Unlike Room's class, this stub does not override isInvalid to refresh the tracker's versions
    // first, so only invalidations already delivered count here.
    if (isInvalid()) {
      return;
    }
    callback.onResult(rows, position, total);
  }

  @Override
  public void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback) {
    callback.onResult(load(params.startPosition, params.loadSize));
  }
}
