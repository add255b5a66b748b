/*
 * Static setter: assigns the given FirebaseAnalytics instance to an AboutFragment's analytics
 * field.
 */
package com.ixretec.ixretec.ui.help;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AboutFragmentInjectHelper {
    public static void injectAnalytics(AboutFragment aboutFragment, FirebaseAnalytics analytics) {
        aboutFragment.analytics = analytics;
    }
}
