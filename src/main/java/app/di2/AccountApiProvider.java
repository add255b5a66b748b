package app.di2;

import com.ixretec.ixretec.api.services.AccountApi;

import retrofit2.Retrofit;

/**
 * Nothing is cached here; every call goes back to AppModule.provideAccountApi.
 */
public final class AccountApiProvider implements mb.d_2 {
  public static AccountApi provideAccountApi(Retrofit retrofit) {
    return mb.c_2.d(AppModule.INSTANCE.provideAccountApi(retrofit));
  }
}
