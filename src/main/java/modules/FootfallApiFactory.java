/*
 * Hands out the FootfallApi that FootfallApiModule builds on the given Retrofit; a null from the
 * module throws NullPointerException rather than entering the graph.
 */
package modules;

import app.di2.FootfallApiModule;

import com.ixretec.ixretec.api.services.FootfallApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Provides FootfallApi from FootfallApiModule.provideFootfallApi, as Hilt's generated factory does.
 */
public final class FootfallApiFactory {
  private FootfallApiFactory() {}

  public static FootfallApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(FootfallApiModule.INSTANCE.provideFootfallApi(retrofit));
  }
}
