package com.ixretec.ixretec.ui.booking;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class BookingViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private BookingViewModelEntry() {}
}
