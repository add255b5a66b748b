/*
 * Creates the SurveyApi through AppModule.provideSurveyApi with the given Retrofit, and throws
 * NullPointerException if it yields null.
 */
package app.di2;

import com.ixretec.ixretec.api.services.SurveyApi;

import retrofit2.Retrofit;

public final class SurveyApiProvider {
  public static SurveyApi provideSurveyApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSurveyApi(retrofit));
  }
}
