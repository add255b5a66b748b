package com.ixretec.ixretec.ui.messages.event_registration;

/**
 * Key flag for the view model named in MyEventRegistrationsViewModelKeyName.
 */
public final class MyEventRegistrationsViewModelKeyProvider {
  /**
   * Always returns true and takes no input, so every call gives the same result.
   */
  public static boolean provide() {
    return true;
  }
}
