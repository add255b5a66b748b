package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.TurnoverReportDao;

/**
 * The DAO comes from provideTurnoverDao on the database passed in.
 */
public final class TurnoverReportDaoProvider implements mb.d_2 {
  public static TurnoverReportDao provideDao(IxretecDatabase database) {
    return mb.c_2.d(AppModule.INSTANCE.provideTurnoverDao(database));
  }
}
