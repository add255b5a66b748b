package com.ixretec.ixretec.ui.notifications;

/**
 * Sets NotificationsFragment's injected members, as Hilt's members injector does.
 */
public final class NotificationsFragmentInjector {
  private NotificationsFragmentInjector() {}

  public static void injectAnalytics(com.ixretec.ixretec.ui.notifications.NotificationsFragment instance, com.google.firebase.analytics.FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
