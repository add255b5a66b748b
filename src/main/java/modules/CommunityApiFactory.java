/*
 * Hands out the CommunityApi that AppModule builds on the given Retrofit; a null from the module
 * throws NullPointerException rather than entering the graph.
 */
package modules;

import app.di2.AppModule;

import com.ixretec.ixretec.api.services.CommunityApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Provides CommunityApi from AppModule.provideCommunityApi, as Hilt's generated factory does.
 */
public final class CommunityApiFactory {
  private CommunityApiFactory() {}

  public static CommunityApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommunityApi(retrofit));
  }
}
