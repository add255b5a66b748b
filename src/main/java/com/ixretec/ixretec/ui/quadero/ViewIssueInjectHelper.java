/*
 * Two static setters write straight into a ViewIssueFragment: one assigns the FirebaseAnalytics
 * instance, the other the FileDownloader, and neither checks for null.
 */
package com.ixretec.ixretec.ui.quadero;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.file.transfer.FileDownloader;

public final class ViewIssueInjectHelper {
    public static void injectAnalytics(ViewIssueFragment viewIssueFragment, FirebaseAnalytics analytics) {
        viewIssueFragment.analytics = analytics;
    }

    public static void injectStore(ViewIssueFragment viewIssueFragment, FileDownloader fileDownloader) {
        viewIssueFragment.fileDownloader = fileDownloader;
    }
}
