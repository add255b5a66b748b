/*
 * Builds the RequestFormsApi for dependency injection from the Retrofit passed in, by way of
 * RequestFormsApiModule's single module instance.
 */
package modules;

import app.di2.RequestFormsApiModule;

import com.ixretec.ixretec.api.services.RequestFormsApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Provides RequestFormsApi from RequestFormsApiModule.provideRequestFormsApi, as Hilt's generated factory does.
 */
public final class RequestFormsApiFactory {
  private RequestFormsApiFactory() {}

  public static RequestFormsApi provide(Retrofit retrofit) {
    // checkNotNullFromProvides throws at once if the module returns null.
    return Preconditions.checkNotNullFromProvides(RequestFormsApiModule.INSTANCE.provideRequestFormsApi(retrofit));
  }
}
