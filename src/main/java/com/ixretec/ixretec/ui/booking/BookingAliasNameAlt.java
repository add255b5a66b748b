/*
 * Holds the same class name string as BookingAliasName, also reassignable at runtime.
 */
package com.ixretec.ixretec.ui.booking;

public final class BookingAliasNameAlt {
  public static String className = "com.ixretec.ixretec.ui.booking.Z";
}
