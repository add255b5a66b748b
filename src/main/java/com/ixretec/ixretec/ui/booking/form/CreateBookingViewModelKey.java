package com.ixretec.ixretec.ui.booking.form;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class CreateBookingViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.booking.form.CreateBookingViewModel.class.getName();

  private CreateBookingViewModelKey() {}
}
