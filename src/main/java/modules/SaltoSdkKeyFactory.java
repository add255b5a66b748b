package modules;

import android.content.Context;

import app.di2.NetworkModule;

import dagger.internal.Preconditions;

/**
 * Provides the Salto SDK key from NetworkModule.getAuthScheme, the one module setting no other
 * binding reads, as Hilt's generated factory does.
 */
public final class SaltoSdkKeyFactory {
  private SaltoSdkKeyFactory() {}

  public static String provide(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.getAuthScheme(context));
  }
}
