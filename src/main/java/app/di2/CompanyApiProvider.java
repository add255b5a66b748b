/*
 * Creates the CompanyApi through AppModule.provideCompanyApi with the given Retrofit, and throws
 * NullPointerException when the result is null.
 */
package app.di2;

import com.ixretec.ixretec.api.services.CompanyApi;

import retrofit2.Retrofit;

public final class CompanyApiProvider {
  public static CompanyApi provideCompanyApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCompanyApi(retrofit));
  }
}
