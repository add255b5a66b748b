/*
 * HiltDiscountFragmentBase casts its generated component to this interface to inject a
 * DiscountFragment once.
 */
package com.ixretec.ixretec.ui.discounts;

public interface DiscountFragmentInjector {
  void injectDiscountFragment(DiscountFragment discountFragment);
}
