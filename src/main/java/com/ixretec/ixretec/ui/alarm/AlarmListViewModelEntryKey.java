package com.ixretec.ixretec.ui.alarm;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class AlarmListViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.alarm.AlarmViewModel.class.getName();

  private AlarmListViewModelEntryKey() {}
}
