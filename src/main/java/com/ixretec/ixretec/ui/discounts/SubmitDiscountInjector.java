/*
 * HiltSubmitDiscountFragmentBase casts its component to this type to inject a
 * SubmitDiscountFragment once.
 */
package com.ixretec.ixretec.ui.discounts;

public interface SubmitDiscountInjector {
  void injectSubmitDiscountFragment(SubmitDiscountFragment submitDiscountFragment);
}
