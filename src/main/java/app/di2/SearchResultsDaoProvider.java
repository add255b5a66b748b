package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.SearchResultsDao;

/**
 * The DAO is taken from provideSearchDao, not from provideUniversalSearchDao.
 */
public final class SearchResultsDaoProvider implements mb.d_2 {
  public static SearchResultsDao provideDao(IxretecDatabase database) {
    return mb.c_2.d(AppModule.INSTANCE.provideSearchDao(database));
  }
}
