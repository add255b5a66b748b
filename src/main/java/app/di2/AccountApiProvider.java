/*
 * Builds the AccountApi service by passing the Retrofit instance to AppModule;
 * checkNotNullFromProvides throws NullPointerException if that yields null.
 */
package app.di2;

import com.ixretec.ixretec.api.services.AccountApi;

import retrofit2.Retrofit;

public final class AccountApiProvider {
  public static AccountApi provideAccountApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAccountApi(retrofit));
  }
}
