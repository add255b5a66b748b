package com.ixretec.ixretec.ui.alarm.recipients;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class AlarmRecipientsViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.alarm.recipients.AlarmRecipientsViewModel.class.getName();

  private AlarmRecipientsViewModelEntryKey() {}
}
