/*
 * Holds a name string under this package in a public static field that is not final.
 */
package com.ixretec.ixretec.ui.discounts;

public final class DiscountsClassNameA {
  public static String className = "com.ixretec.ixretec.ui.discounts.B";
}
