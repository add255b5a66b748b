package com.ixretec.ixretec.ui.alarm.recipients;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class AlarmRecipientsViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.alarm.recipients.AlarmRecipientsViewModel.class.getName();

  private AlarmRecipientsViewModelKey() {}
}
