/*
 * Holds the same string as DiscountsFClassNameA, in a field that is not final.
 */
package com.ixretec.ixretec.ui.discounts;

public final class DiscountsFClassNameB {
  public static String className = "com.ixretec.ixretec.ui.discounts.F";
}
