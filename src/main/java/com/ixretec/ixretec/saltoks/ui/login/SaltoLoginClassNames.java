/*
 * Exposes a class-name string in a mutable public static field.
 */
package com.ixretec.ixretec.saltoks.ui.login;

public final class SaltoLoginClassNames {
  public static String lookupClassName = "com.ixretec.ixretec.saltoks.ui.login.r";
}
