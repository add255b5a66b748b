/*
 * Assigns the given FirebaseAnalytics object straight to the analytics field of a
 * DiscountsFragment, overwriting any earlier value.
 */
package com.ixretec.ixretec.ui.discounts;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class DiscountsAnalyticsSetter {
  public static void setDiscountsAnalytics(DiscountsFragment discountsFragment, FirebaseAnalytics analytics) {
    discountsFragment.analytics = (analytics);
  }
}
