/*
 * Returns a SearchDao taken from AppModule.provideUniversalSearchDao for the database, and throws
 * NullPointerException if it returns null.
 */
package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.SearchDao;

public final class SearchDaoProvider {
  public static SearchDao provideDao(IxretecDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUniversalSearchDao(database));
  }
}
