/*
 * Holds the same string as DiscountsF0ClassNameA, in a field that is not final.
 */
package com.ixretec.ixretec.ui.discounts;

public final class DiscountsF0ClassNameB {
  public static String className = "com.ixretec.ixretec.ui.discounts.F0";
}
