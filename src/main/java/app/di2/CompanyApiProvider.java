package app.di2;

import com.ixretec.ixretec.api.services.CompanyApi;

import retrofit2.Retrofit;

/**
 * Stateless; every call asks AppModule to build the company API.
 */
public final class CompanyApiProvider implements mb.d_2 {
  public static CompanyApi provideCompanyApi(Retrofit retrofit) {
    return mb.c_2.d(AppModule.INSTANCE.provideCompanyApi(retrofit));
  }
}
