package com.ixretec.ixretec.ui.alarm;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class AlarmViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.alarm.AlarmChatViewModel.class.getName();

  private AlarmViewModelKey() {}
}
