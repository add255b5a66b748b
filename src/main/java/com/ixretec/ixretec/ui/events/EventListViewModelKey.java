package com.ixretec.ixretec.ui.events;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class EventListViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.events.CalendarViewModel.class.getName();

  private EventListViewModelKey() {}
}
