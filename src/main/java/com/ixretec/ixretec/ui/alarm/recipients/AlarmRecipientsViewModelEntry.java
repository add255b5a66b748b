package com.ixretec.ixretec.ui.alarm.recipients;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class AlarmRecipientsViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private AlarmRecipientsViewModelEntry() {}
}
