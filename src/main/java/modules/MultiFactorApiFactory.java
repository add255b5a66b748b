/*
 * Hands out the MultiFactorApi that AppModule builds on the given Retrofit; a null from the module
 * throws NullPointerException rather than entering the graph.
 */
package modules;

import app.di2.AppModule;

import com.ixretec.ixretec.api.services.MultiFactorApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Provides MultiFactorApi from AppModule.provideMultiFactorApi, as Hilt's generated factory does.
 */
public final class MultiFactorApiFactory {
  private MultiFactorApiFactory() {}

  public static MultiFactorApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMultiFactorApi(retrofit));
  }
}
