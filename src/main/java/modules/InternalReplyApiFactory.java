/*
 * Hands out the InternalReplyApi that AppModule builds on the given Retrofit; a null from the
 * module throws NullPointerException rather than entering the graph.
 */
package modules;

import app.di2.AppModule;

import com.ixretec.ixretec.api.services.InternalReplyApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Provides InternalReplyApi from AppModule.provideInternalReplyApi, as Hilt's generated factory does.
 */
public final class InternalReplyApiFactory {
  private InternalReplyApiFactory() {}

  public static InternalReplyApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideInternalReplyApi(retrofit));
  }
}
