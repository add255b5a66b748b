package com.ixretec.ixretec.ui.events;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class EventListViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.events.CalendarViewModel.class.getName();

  private EventListViewModelEntryKey() {}
}
