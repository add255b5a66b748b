package com.ixretec.ixretec.ui.messages.event_registration;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class MyEventRegistrationsViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.messages.event_registration.MyEventRegistrationsViewModel.class.getName();
  private MyEventRegistrationsViewModelEntryKey() {}
}
