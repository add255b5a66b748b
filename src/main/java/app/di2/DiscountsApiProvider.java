/*
 * Creates the DiscountsApi through AppModule.provideDiscountsApi with the given Retrofit, and
 * throws NullPointerException if it yields null.
 */
package app.di2;

import com.ixretec.ixretec.api.services.DiscountsApi;

import retrofit2.Retrofit;

public final class DiscountsApiProvider {
  public static DiscountsApi provideDiscountsApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDiscountsApi(retrofit));
  }
}
