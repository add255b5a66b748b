/*
 * Writes the given analytics instance directly into the bottom sheet's analytics field, without
 * checks.
 */
package com.ixretec.ixretec.ui.booking;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class BookingSortByAnalyticsSetter {
  public static void setAnalytics(BookingSortByBottomSheet instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
