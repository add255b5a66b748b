/*
 * Creates the AlarmApi through AppModule.provideAlarmApi with the given Retrofit, and throws
 * NullPointerException when the result is null.
 */
package app.di2;

import com.ixretec.ixretec.api.services.AlarmApi;

import retrofit2.Retrofit;

public final class AlarmApiProvider {
  public static AlarmApi provideAlarmApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAlarmApi(retrofit));
  }
}
