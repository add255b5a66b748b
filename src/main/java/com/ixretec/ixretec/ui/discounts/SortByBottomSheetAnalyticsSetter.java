/*
 * Assigns the given FirebaseAnalytics object directly to the analytics field of a
 * SortByBottomSheet, replacing any earlier value.
 */
package com.ixretec.ixretec.ui.discounts;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class SortByBottomSheetAnalyticsSetter {
  public static void setSortByBottomSheetAnalytics(SortByBottomSheet sortByBottomSheet,
      FirebaseAnalytics analytics) {
    sortByBottomSheet.analytics = (analytics);
  }
}
