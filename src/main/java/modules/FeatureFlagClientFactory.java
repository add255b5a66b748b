/*
 * Hands out the LDClient that AppModule builds for the application; a null from the module throws
 * NullPointerException rather than entering the graph.
 */
package modules;

import android.app.Application;

import app.di2.AppModule;

import com.launchdarkly.sdk.android.LDClient;

import dagger.internal.Preconditions;

/**
 * Provides LDClient from AppModule.provideLaunchDarklyClient, as Hilt's generated factory does.
 */
public final class FeatureFlagClientFactory {
  private FeatureFlagClientFactory() {}

  public static LDClient provide(Application app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLaunchDarklyClient(app));
  }
}
