/*
 * Creates the EventsApi through AppModule.provideEventsApi with the given Retrofit, and throws
 * NullPointerException on a null result.
 */
package app.di2;

import com.ixretec.ixretec.api.services.EventsApi;

import retrofit2.Retrofit;

public final class EventsApiProvider {
  public static EventsApi provideEventsApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEventsApi(retrofit));
  }
}
