package app.di2;

import com.ixretec.ixretec.api.services.EventsApi;

import retrofit2.Retrofit;

/**
 * Built from the Retrofit handed in; nothing here is kept between calls.
 */
public final class EventsApiProvider implements mb.d_2 {
  public static EventsApi provideEventsApi(Retrofit retrofit) {
    return mb.c_2.d(AppModule.INSTANCE.provideEventsApi(retrofit));
  }
}
