package com.ixretec.ixretec.ui.booking;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SingleBookingViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private SingleBookingViewModelEntry() {}
}
