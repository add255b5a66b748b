package com.ixretec.ixretec.ui.discounts;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class DiscountsViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private DiscountsViewModelEntry() {}
}
