package app.di2;

import com.ixretec.ixretec.api.services.SearchApi;

import retrofit2.Retrofit;

/**
 * Stateless; the API comes from AppModule using the Retrofit passed in.
 */
public final class SearchApiProvider implements mb.d_2 {
  public static SearchApi provideSearchApi(Retrofit retrofit) {
    return mb.c_2.d(AppModule.INSTANCE.provideSearchApi(retrofit));
  }
}
