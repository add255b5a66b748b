package com.ixretec.ixretec.ui.messages.event_registration;

/**
 * Key flag for the view model named in EventRegistrationViewModelKeyName.
 */
public final class EventRegistrationViewModelKeyProvider {
  /**
   * Always returns true and reads no state, so results never vary.
   */
  public static boolean provide() {
    return true;
  }
}
