/*
 * Creates the SearchApi through AppModule.provideSearchApi with the given Retrofit, and throws
 * NullPointerException on a null result.
 */
package app.di2;

import com.ixretec.ixretec.api.services.SearchApi;

import retrofit2.Retrofit;

public final class SearchApiProvider {
  public static SearchApi provideSearchApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSearchApi(retrofit));
  }
}
