package com.ixretec.ixretec.ui.notifications;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class NotificationsViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.notifications.NotificationsViewModel.class.getName();

  private NotificationsViewModelEntryKey() {}
}
