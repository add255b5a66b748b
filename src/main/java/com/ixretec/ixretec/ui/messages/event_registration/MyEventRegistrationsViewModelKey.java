package com.ixretec.ixretec.ui.messages.event_registration;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class MyEventRegistrationsViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.messages.event_registration.MyEventRegistrationsViewModel.class.getName();
  private MyEventRegistrationsViewModelKey() {}
}
