package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.SurveyRepository;

/**
 * The method is named provideDao but returns a SurveyRepository from provideSurveyDao.
 */
public final class SurveyRepositoryProvider {
  public static SurveyRepository provideDao(IxretecDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSurveyDao(database));
  }
}
