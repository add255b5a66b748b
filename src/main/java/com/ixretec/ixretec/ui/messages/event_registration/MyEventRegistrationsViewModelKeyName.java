package com.ixretec.ixretec.ui.messages.event_registration;

/**
 * Class name used as the map key of the view model.
 */
public final class MyEventRegistrationsViewModelKeyName {
  /**
   * Holds the same string as MyEventRegistrationsViewModelBindingKeyName.className, so change both
   * together.
   */
  public static String className = "com.ixretec.ixretec.ui.messages.event_registration.z";
}
