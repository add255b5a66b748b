/*
 * Writes the given FirebaseAnalytics straight into a WarningsFragment's analytics field; null is
 * stored unchanged.
 */
package com.ixretec.ixretec.ui.issues;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class WarningsFragmentAnalyticsInjector {
    public static void setWarningsFragmentAnalytics(WarningsFragment fragment, FirebaseAnalytics analytics) {
        fragment.analytics = analytics;
    }
}
