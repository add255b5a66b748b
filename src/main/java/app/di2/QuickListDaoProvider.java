package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.QuickListDao;

/**
 * Stateless; each call asks AppModule for a DAO from the given database.
 */
public final class QuickListDaoProvider implements mb.d_2 {
  public static QuickListDao provideDao(IxretecDatabase database) {
    return mb.c_2.d(AppModule.INSTANCE.provideQuicklistDao(database));
  }
}
