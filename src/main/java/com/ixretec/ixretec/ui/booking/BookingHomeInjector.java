/*
 * Cast target for the generated component; InjectableBookingHomeFragment injects through it once
 * on attach.
 */
package com.ixretec.ixretec.ui.booking;

public interface BookingHomeInjector {
  void injectBookingHome(BookingHomeFragment fragment);
}
