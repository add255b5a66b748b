package com.ixretec.ixretec.ui.notifications;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class NotificationsViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.notifications.NotificationsViewModel.class.getName();

  private NotificationsViewModelKey() {}
}
