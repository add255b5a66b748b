package modules;

import app.di2.AppModule;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

/**
 * Provides Gson from AppModule.provideGson, as Hilt's generated factory does.
 */
public final class GsonFactory {
  private GsonFactory() {}

  public static Gson provide() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGson());
  }
}
