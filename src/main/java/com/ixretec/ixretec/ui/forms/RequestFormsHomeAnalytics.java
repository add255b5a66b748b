/*
 * Sets a RequestFormsHomeFragment's analytics field by direct assignment from a static helper.
 */
package com.ixretec.ixretec.ui.forms;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class RequestFormsHomeAnalytics {
    public static void setAnalytics(RequestFormsHomeFragment fragment, FirebaseAnalytics analytics) {
        fragment.analytics = analytics;
    }
}
