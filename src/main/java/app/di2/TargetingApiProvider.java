/*
 * Creates the TargetingApi through AppModule.provideTargetingApi with the given Retrofit, and
 * throws NullPointerException when the result is null.
 */
package app.di2;

import com.ixretec.ixretec.api.services.TargetingApi;

import retrofit2.Retrofit;

public final class TargetingApiProvider {
  public static TargetingApi provideTargetingApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTargetingApi(retrofit));
  }
}
