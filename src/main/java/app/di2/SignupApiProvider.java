package app.di2;

import com.ixretec.ixretec.api.services.SignupApi;

import retrofit2.Retrofit;

/**
 * Every call builds through AppModule.provideSignupApi with the given Retrofit.
 */
public final class SignupApiProvider implements mb.d_2 {
  public static SignupApi provideSignupApi(Retrofit retrofit) {
    return mb.c_2.d(AppModule.INSTANCE.provideSignupApi(retrofit));
  }
}
