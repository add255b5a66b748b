package com.ixretec.ixretec.ui.booking.form;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class CreateBookingViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private CreateBookingViewModelEntry() {}
}
