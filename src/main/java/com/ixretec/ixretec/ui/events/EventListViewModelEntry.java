package com.ixretec.ixretec.ui.events;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class EventListViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private EventListViewModelEntry() {}
}
