package com.ixretec.ixretec.ui.booking;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SingleBookingViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.booking.BookingViewModel.class.getName();

  private SingleBookingViewModelEntryKey() {}
}
