/*
 * isEnabled always returns true, because no argument or state changes the result.
 */
package com.ixretec.ixretec.ui.discounts;

public final class DiscountFlags {
  public static boolean isEnabled() {
    return true;
  }
}
