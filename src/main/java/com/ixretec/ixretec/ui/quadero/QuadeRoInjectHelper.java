/*
 * Static setter: assigns the given FirebaseAnalytics instance to a QuadeRoFragment's analytics
 * field.
 */
package com.ixretec.ixretec.ui.quadero;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class QuadeRoInjectHelper {
    public static void injectAnalytics(QuadeRoFragment quadeRoFragment, FirebaseAnalytics analytics) {
        quadeRoFragment.analytics = analytics;
    }
}
