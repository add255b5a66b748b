/*
 * Booking check that returns true unconditionally, with no condition evaluated.
 */
package com.ixretec.ixretec.ui.booking;

public final class BookingEnabledCheck {
  public static boolean enabled() {
    return true;
  }
}
