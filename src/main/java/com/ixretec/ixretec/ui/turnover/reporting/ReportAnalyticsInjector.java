/*
 * Sets the fragment's analytics field directly; a null argument is stored as given.
 */
package com.ixretec.ixretec.ui.turnover.reporting;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ReportAnalyticsInjector {

  public static void injectAnalytics(ReportTurnoverFragment fragment, FirebaseAnalytics analytics) {
    fragment.analytics = analytics;
  }
}
