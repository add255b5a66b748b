/*
 * Cast target for the generated component; the bookings base fragment injects through it once.
 */
package com.ixretec.ixretec.ui.booking;

public interface AllMyBookingsInjector {
  void injectAllMyBookings(AllMyBookingsFragment allMyBookingsFragment);
}
