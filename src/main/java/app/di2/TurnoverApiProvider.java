package app.di2;

import com.ixretec.ixretec.api.services.TurnoverApi;

import retrofit2.Retrofit;

/**
 * Uses TurnoverApiModule, not AppModule, to build the API from Retrofit.
 */
public final class TurnoverApiProvider implements mb.d_2 {
  public static TurnoverApi provideTurnoverApi(Retrofit retrofit) {
    return mb.c_2.d(TurnoverApiModule.INSTANCE.provideTurnoverApi(retrofit));
  }
}
