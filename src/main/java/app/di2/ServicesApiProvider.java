/*
 * Creates the ServicesApi through AppModule.provideServicesApi with the given Retrofit, and throws
 * NullPointerException if the result is null.
 */
package app.di2;

import com.ixretec.ixretec.api.services.ServicesApi;

import retrofit2.Retrofit;

public final class ServicesApiProvider {
  public static ServicesApi provideServicesApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideServicesApi(retrofit));
  }
}
