/*
 * Builds the StorebanApi for dependency injection from the Retrofit passed in, through
 * StorebanApiModule's module instance.
 */
package modules;

import app.di2.StorebanApiModule;

import com.ixretec.ixretec.api.services.StorebanApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Provides StorebanApi from StorebanApiModule.provideStorebanApi, as Hilt's generated factory does.
 */
public final class StorebanApiFactory {
  private StorebanApiFactory() {}

  public static StorebanApi provide(Retrofit retrofit) {
    // A null result from the module throws here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(StorebanApiModule.INSTANCE.provideStorebanApi(retrofit));
  }
}
