/*
 * Gets the TurnoverReportDao from AppModule.provideTurnoverDao for the database, and throws
 * NullPointerException if it returns null.
 */
package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.TurnoverReportDao;

public final class TurnoverReportDaoProvider {
  public static TurnoverReportDao provideDao(IxretecDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTurnoverDao(database));
  }
}
