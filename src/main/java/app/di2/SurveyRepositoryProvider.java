package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.SurveyRepository;

/**
 * The method is named provideDao but returns a SurveyRepository from provideSurveyDao.
 */
public final class SurveyRepositoryProvider implements mb.d_2 {
  public static SurveyRepository provideDao(IxretecDatabase database) {
    return mb.c_2.d(AppModule.INSTANCE.provideSurveyDao(database));
  }
}
