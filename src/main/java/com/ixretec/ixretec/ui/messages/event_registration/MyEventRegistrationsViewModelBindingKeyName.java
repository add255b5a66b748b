package com.ixretec.ixretec.ui.messages.event_registration;

/**
 * Class name used as the map key of the view model binding.
 */
public final class MyEventRegistrationsViewModelBindingKeyName {
  /**
   * Not final, so a runtime assignment changes what later readers see.
   */
  public static String className = "com.ixretec.ixretec.ui.messages.event_registration.z";
}
