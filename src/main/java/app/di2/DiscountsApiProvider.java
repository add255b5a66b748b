package app.di2;

import com.ixretec.ixretec.api.services.DiscountsApi;

import retrofit2.Retrofit;

/**
 * No state; the API comes from AppModule and this Retrofit.
 */
public final class DiscountsApiProvider implements mb.d_2 {
  public static DiscountsApi provideDiscountsApi(Retrofit retrofit) {
    return mb.c_2.d(AppModule.INSTANCE.provideDiscountsApi(retrofit));
  }
}
