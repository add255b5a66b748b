/*
 * Exposes a fully qualified class name string through a public, non-final static field.
 */
package com.ixretec.ixretec.ui.booking;

public final class BookingClassName {
  public static String className = "com.ixretec.ixretec.ui.booking.B0";
}
