/*
 * Holds the same string as DiscountsE0ClassNameA, in a field that is not final.
 */
package com.ixretec.ixretec.ui.discounts;

public final class DiscountsE0ClassNameB {
  public static String className = "com.ixretec.ixretec.ui.discounts.e0";
}
