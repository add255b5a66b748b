package com.ixretec.ixretec.ui.messages;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class TimelineViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private TimelineViewModelEntry() {}
}
