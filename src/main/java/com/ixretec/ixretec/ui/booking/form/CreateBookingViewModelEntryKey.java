package com.ixretec.ixretec.ui.booking.form;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class CreateBookingViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.booking.form.CreateBookingViewModel.class.getName();

  private CreateBookingViewModelEntryKey() {}
}
