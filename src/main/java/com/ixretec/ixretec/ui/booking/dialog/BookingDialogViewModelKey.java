package com.ixretec.ixretec.ui.booking.dialog;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class BookingDialogViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.booking.dialog.ConfirmBookingViewModel.class.getName();

  private BookingDialogViewModelKey() {}
}
