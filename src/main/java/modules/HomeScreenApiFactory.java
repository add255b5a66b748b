/*
 * Hands out the HomeScreenApi that AppModule builds on the given Retrofit; a null from the module
 * throws NullPointerException rather than entering the graph.
 */
package modules;

import app.di2.AppModule;

import com.ixretec.ixretec.api.services.HomeScreenApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Provides HomeScreenApi from AppModule.provideHomeScreenApi, as Hilt's generated factory does.
 */
public final class HomeScreenApiFactory {
  private HomeScreenApiFactory() {}

  public static HomeScreenApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideHomeScreenApi(retrofit));
  }
}
