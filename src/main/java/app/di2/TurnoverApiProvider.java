/*
 * Creates the TurnoverApi through TurnoverApiModule rather than AppModule, using the Retrofit, and
 * throws NullPointerException on null.
 */
package app.di2;

import com.ixretec.ixretec.api.services.TurnoverApi;

import retrofit2.Retrofit;

public final class TurnoverApiProvider {
  public static TurnoverApi provideTurnoverApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TurnoverApiModule.INSTANCE.provideTurnoverApi(retrofit));
  }
}
