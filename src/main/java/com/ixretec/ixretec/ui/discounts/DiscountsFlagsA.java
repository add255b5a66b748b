/*
 * isEnabled always returns true, whatever the program's state.
 */
package com.ixretec.ixretec.ui.discounts;

public final class DiscountsFlagsA {
  public static boolean isEnabled() {
    return true;
  }
}
