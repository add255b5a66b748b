package com.ixretec.ixretec.ui.booking;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class BookingViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.booking.BookingViewModel2.class.getName();

  private BookingViewModelKey() {}
}
