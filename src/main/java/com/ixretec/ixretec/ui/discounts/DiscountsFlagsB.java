/*
 * isEnabled always returns true, exactly as DiscountsFlagsA does.
 */
package com.ixretec.ixretec.ui.discounts;

public final class DiscountsFlagsB {
  public static boolean isEnabled() {
    return true;
  }
}
