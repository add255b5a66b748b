package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.SearchDao;

/**
 * Each call asks AppModule for a search DAO from the given database.
 */
public final class SearchDaoProvider implements mb.d_2 {
  public static SearchDao provideDao(IxretecDatabase database) {
    return mb.c_2.d(AppModule.INSTANCE.provideUniversalSearchDao(database));
  }
}
