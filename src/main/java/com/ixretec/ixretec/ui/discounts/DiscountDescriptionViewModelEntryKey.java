package com.ixretec.ixretec.ui.discounts;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class DiscountDescriptionViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.discounts.DiscountViewModel.class.getName();

  private DiscountDescriptionViewModelEntryKey() {}
}
