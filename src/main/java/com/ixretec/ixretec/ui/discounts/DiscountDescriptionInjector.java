/*
 * HiltDiscountDescriptionSheetBase casts its component to this type and passes it the
 * DiscountDescriptionFragment on the first attach.
 */
package com.ixretec.ixretec.ui.discounts;

public interface DiscountDescriptionInjector {
  void injectDiscountDescriptionFragment(DiscountDescriptionFragment discountDescriptionFragment);
}
