package com.ixretec.ixretec.ui.alarm;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class AlarmViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private AlarmViewModelEntry() {}
}
