package com.ixretec.ixretec.ui.messages.event_registration;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class EventRegistrationViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationViewModel2.class.getName();
  private EventRegistrationViewModelKey() {}
}
