/*
 * Creates the SignupApi through AppModule.provideSignupApi with the given Retrofit, and throws
 * NullPointerException on a null result.
 */
package app.di2;

import com.ixretec.ixretec.api.services.SignupApi;

import retrofit2.Retrofit;

public final class SignupApiProvider {
  public static SignupApi provideSignupApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSignupApi(retrofit));
  }
}
