package com.ixretec.ixretec.ui.messages.event_registration;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class MyEventRegistrationsViewModelEntry {
  public static boolean provide() {
    return true;
  }
  private MyEventRegistrationsViewModelEntry() {}
}
