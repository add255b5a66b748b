/*
 * Holds the same class-name string in a separate mutable static field.
 */
package com.ixretec.ixretec.saltoks.ui.login;

public final class SaltoLoginClassNamesAlt {
  public static String lookupClassName = "com.ixretec.ixretec.saltoks.ui.login.r";
}
