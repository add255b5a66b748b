/*
 * Gets the QuickListDao from AppModule.provideQuicklistDao for the database, and throws
 * NullPointerException if it returns null.
 */
package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.QuickListDao;

public final class QuickListDaoProvider {
  public static QuickListDao provideDao(IxretecDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideQuicklistDao(database));
  }
}
