/*
 * Holds a name string under this package in a public static field that is not final.
 */
package com.ixretec.ixretec.ui.discounts;

public final class DiscountsF0ClassNameA {
  public static String className = "com.ixretec.ixretec.ui.discounts.F0";
}
