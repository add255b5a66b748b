package com.ixretec.ixretec.notifications;

import notification.NotificationHandler;

/**
 * Sets DeleteNotificationIntent's injected members, as Hilt's members injector does.
 */
public final class DeleteNotificationIntentInjector {
  private DeleteNotificationIntentInjector() {}

  public static void injectNotificationCleaner(DeleteNotificationIntent instance, NotificationHandler notificationCleaner) {
    instance.notificationCleaner = notificationCleaner;
  }
}
