package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.SurveyDao;

/**
 * The method is named provideDao and returns the SurveyDao from provideSurveyDao.
 */
public final class SurveyRepositoryProvider {
  public static SurveyDao provideDao(IxretecDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSurveyDao(database));
  }
}
