package com.ixretec.ixretec.ui.booking.dialog;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class BookingDialogViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.booking.dialog.ConfirmBookingViewModel.class.getName();

  private BookingDialogViewModelEntryKey() {}
}
