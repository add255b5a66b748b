package com.ixretec.ixretec.ui.discounts;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SubmitDiscountViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.discounts.SubmitDiscountViewModel.class.getName();

  private SubmitDiscountViewModelEntryKey() {}
}
