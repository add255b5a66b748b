/*
 * Holds the same class name string as BookingClassName, also reassignable at runtime.
 */
package com.ixretec.ixretec.ui.booking;

public final class BookingClassNameAlt {
  public static String className = "com.ixretec.ixretec.ui.booking.B0";
}
