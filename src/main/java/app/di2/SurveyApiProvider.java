package app.di2;

import com.ixretec.ixretec.api.services.SurveyApi;

import retrofit2.Retrofit;

/**
 * Delegates to AppModule.provideSurveyApi with the Retrofit handed in.
 */
public final class SurveyApiProvider implements mb.d_2 {
  public static SurveyApi provideSurveyApi(Retrofit retrofit) {
    return mb.c_2.d(AppModule.INSTANCE.provideSurveyApi(retrofit));
  }
}
