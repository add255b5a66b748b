package app.di2;

import com.ixretec.ixretec.api.services.TargetingApi;

import retrofit2.Retrofit;

/**
 * Built from the Retrofit passed in, and no state is kept here.
 */
public final class TargetingApiProvider implements mb.d_2 {
  public static TargetingApi provideTargetingApi(Retrofit retrofit) {
    return mb.c_2.d(AppModule.INSTANCE.provideTargetingApi(retrofit));
  }
}
