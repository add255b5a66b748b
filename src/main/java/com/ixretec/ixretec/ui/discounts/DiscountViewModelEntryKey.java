package com.ixretec.ixretec.ui.discounts;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class DiscountViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.discounts.DiscountSubmissionViewModel.class.getName();

  private DiscountViewModelEntryKey() {}
}
