package com.ixretec.ixretec.ui.booking;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class SingleBookingViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.booking.BookingViewModel.class.getName();

  private SingleBookingViewModelKey() {}
}
