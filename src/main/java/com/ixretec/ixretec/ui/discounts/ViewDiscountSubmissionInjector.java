/*
 * HiltViewDiscountSubmissionBase casts its component to this type to inject a
 * ViewDiscountSubmissionFragment once.
 */
package com.ixretec.ixretec.ui.discounts;

public interface ViewDiscountSubmissionInjector {
  void injectViewDiscountSubmissionFragment(
      ViewDiscountSubmissionFragment viewDiscountSubmissionFragment);
}
