/*
 * Static setters that write injected values straight into CustomServiceFragment's fields, so those
 * fields must be visible within this package. Values are stored as given, null included.
 */
package com.ixretec.ixretec.ui.services;

public final class CustomServiceFragmentSetters {
    public static void setAnalytics(CustomServiceFragment target, com.google.firebase.analytics.FirebaseAnalytics value) {
        target.analytics = value;
    }

    public static void setDependency(CustomServiceFragment target, app.file.transfer.FileDownloader value) {
        target.fileDownloader = value;
    }
}
