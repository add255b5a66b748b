/*
 * Creates the TimelineApi through AppModule.provideTimelineApi with the given Retrofit, and throws
 * NullPointerException if the result is null.
 */
package app.di2;

import com.ixretec.ixretec.api.services.TimelineApi;

import retrofit2.Retrofit;

public final class TimelineApiProvider {
  public static TimelineApi provideTimelineApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTimelineApi(retrofit));
  }
}
