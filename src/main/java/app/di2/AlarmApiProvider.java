package app.di2;

import com.ixretec.ixretec.api.services.AlarmApi;

import retrofit2.Retrofit;

/**
 * Uses the Retrofit handed in; nothing here is kept between calls.
 */
public final class AlarmApiProvider implements mb.d_2 {
  public static AlarmApi provideAlarmApi(Retrofit retrofit) {
    return mb.c_2.d(AppModule.INSTANCE.provideAlarmApi(retrofit));
  }
}
