/*
 * Cast target for the generated component; BindingSingleBookingFragment injects through it once.
 */
package com.ixretec.ixretec.ui.booking;

public interface SingleBookingInjector {
  void injectSingleBooking(SingleBookingFragment singleBookingFragment);
}
