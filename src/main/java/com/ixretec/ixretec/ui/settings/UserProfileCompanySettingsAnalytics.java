/*
 * Writes a FirebaseAnalytics instance straight into the fragment's analytics field, which must be
 * visible within this package.
 */
package com.ixretec.ixretec.ui.settings;

public final class UserProfileCompanySettingsAnalytics {
    public static void setAnalytics(UserProfileCompanySettingsFragment target, com.google.firebase.analytics.FirebaseAnalytics value) {
        target.analytics = value;
    }
}
