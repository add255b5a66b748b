package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.SearchResultsDao;

/**
 * The DAO is taken from provideSearchDao, not from provideUniversalSearchDao.
 */
public final class SearchResultsDaoProvider {
  public static SearchResultsDao provideDao(IxretecDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSearchDao(database));
  }
}
