/*
 * Static setters that assign an IssueWriteFragment's analytics and uploader fields directly, which
 * requires those fields to be visible within this package.
 */
package com.ixretec.ixretec.ui.quadero.write;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.file.transfer.FileUploader;

public final class IssueWriteInjectors {
    public static void setAnalytics(IssueWriteFragment fragment, FirebaseAnalytics analytics) {
        fragment.analytics = analytics;
    }

    public static void setConfig(IssueWriteFragment fragment, FileUploader uploader) {
        fragment.uploader = uploader;
    }
}
