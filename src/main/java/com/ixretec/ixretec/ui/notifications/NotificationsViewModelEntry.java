package com.ixretec.ixretec.ui.notifications;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class NotificationsViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private NotificationsViewModelEntry() {}
}
