package com.ixretec.ixretec.ui.discounts;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class DiscountDescriptionViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.discounts.DiscountViewModel.class.getName();

  private DiscountDescriptionViewModelKey() {}
}
