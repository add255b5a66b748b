package modules;

import android.content.Context;

import app.di2.AppModule;

import dagger.internal.Preconditions;

/**
 * Provides String from AppModule.provideBaseUrl, as Hilt's generated factory does.
 */
public final class BaseUrlFactory {
  private BaseUrlFactory() {}

  public static String provide(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBaseUrl(context));
  }
}
