/*
 * Assigns the given FirebaseAnalytics instance straight to the analytics field of a
 * ViewDiscountSubmissionFragment, overwriting any earlier value.
 */
package com.ixretec.ixretec.ui.discounts;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ViewDiscountSubmissionAnalyticsSetter {
  public static void setViewDiscountSubmissionAnalytics(
      ViewDiscountSubmissionFragment viewDiscountSubmissionFragment, FirebaseAnalytics analytics) {
    viewDiscountSubmissionFragment.analytics = (analytics);
  }
}
