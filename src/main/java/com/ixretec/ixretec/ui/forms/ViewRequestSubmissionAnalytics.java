/*
 * Static helper that assigns the given FirebaseAnalytics straight to the fragment's analytics
 * field.
 */
package com.ixretec.ixretec.ui.forms;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ViewRequestSubmissionAnalytics {
    public static void setAnalytics(ViewRequestSubmissionFragment fragment, FirebaseAnalytics analytics) {
        fragment.analytics = analytics;
    }
}
