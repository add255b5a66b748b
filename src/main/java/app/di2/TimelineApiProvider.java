package app.di2;

import com.ixretec.ixretec.api.services.TimelineApi;

import retrofit2.Retrofit;

/**
 * Delegates to AppModule with the given Retrofit; nothing is cached here.
 */
public final class TimelineApiProvider implements mb.d_2 {
  public static TimelineApi provideTimelineApi(Retrofit retrofit) {
    return mb.c_2.d(AppModule.INSTANCE.provideTimelineApi(retrofit));
  }
}
