/*
 * Hands out the MessagesApi that AppModule builds on the given Retrofit; a null from the module
 * throws NullPointerException rather than entering the graph.
 */
package modules;

import app.di2.AppModule;

import com.ixretec.ixretec.api.services.MessagesApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Provides MessagesApi from AppModule.provideMessagesApi, as Hilt's generated factory does.
 */
public final class MessagesApiFactory {
  private MessagesApiFactory() {}

  public static MessagesApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMessagesApi(retrofit));
  }
}
