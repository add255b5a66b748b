/*
 * Hands out the NotificationManager that AppModule takes from the application; a null from the
 * module throws NullPointerException rather than entering the graph.
 */
package modules;

import android.app.Application;
import android.app.NotificationManager;

import app.di2.AppModule;

import dagger.internal.Preconditions;

/**
 * Provides NotificationManager from AppModule.provideNotificationManager, as Hilt's generated factory does.
 */
public final class NotificationManagerFactory {
  private NotificationManagerFactory() {}

  public static NotificationManager provide(Application app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationManager(app));
  }
}
