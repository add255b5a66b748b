package com.ixretec.ixretec.ui.messages.event_registration;

/**
 * Class name used as the map key of the view model.
 */
public final class EventRegistrationViewModelKeyName {
  /**
   * Holds the same string as EventRegistrationViewModelBindingKeyName.className, so change both
   * together.
   */
  public static String className = "com.ixretec.ixretec.ui.messages.event_registration.q";
}
