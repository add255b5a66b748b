package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.SurveyDao;

/**
 * The method is named provideDao and returns the SurveyDao from provideSurveyDao.
 */
public final class SurveyRepositoryProvider implements mb.d_2 {
  public static SurveyDao provideDao(IxretecDatabase database) {
    return mb.c_2.d(AppModule.INSTANCE.provideSurveyDao(database));
  }
}
