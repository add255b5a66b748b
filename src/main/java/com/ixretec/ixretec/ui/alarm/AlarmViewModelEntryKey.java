package com.ixretec.ixretec.ui.alarm;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class AlarmViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.alarm.AlarmChatViewModel.class.getName();

  private AlarmViewModelEntryKey() {}
}
