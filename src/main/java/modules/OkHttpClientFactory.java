package modules;

import app.di2.AppModule;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Provides OkHttpClient from AppModule.provideOkHttpClient, as Hilt's generated factory does.
 */
public final class OkHttpClientFactory {
  private OkHttpClientFactory() {}

  public static OkHttpClient provide() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient());
  }
}
