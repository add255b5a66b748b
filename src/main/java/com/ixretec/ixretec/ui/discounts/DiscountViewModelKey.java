package com.ixretec.ixretec.ui.discounts;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class DiscountViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.discounts.DiscountSubmissionViewModel.class.getName();

  private DiscountViewModelKey() {}
}
