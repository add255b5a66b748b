package modules;

import android.content.Context;

import app.di2.NetworkModule;

import dagger.internal.Preconditions;

/**
 * Provides the Salto client id, this installation's device id from NetworkModule.getDeviceId, as
 * Hilt's generated factory does.
 */
public final class SaltoClientIdFactory {
  private SaltoClientIdFactory() {}

  public static String provide(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.getDeviceId(context));
  }
}
