package com.ixretec.ixretec.ui.booking.dialog;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class BookingDialogViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private BookingDialogViewModelEntry() {}
}
