/*
 * HiltDiscountsFragmentBase casts its component to this type to inject a DiscountsFragment on the
 * first attach.
 */
package com.ixretec.ixretec.ui.discounts;

public interface DiscountsInjector {
  void injectDiscountsFragment(DiscountsFragment discountsFragment);
}
