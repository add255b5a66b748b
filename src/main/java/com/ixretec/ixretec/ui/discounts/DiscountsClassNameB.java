/*
 * Holds the same string as DiscountsClassNameA, in a field that is not final.
 */
package com.ixretec.ixretec.ui.discounts;

public final class DiscountsClassNameB {
  public static String className = "com.ixretec.ixretec.ui.discounts.B";
}
