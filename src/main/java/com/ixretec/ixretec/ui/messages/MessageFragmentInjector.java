/*
 * Three static setters fill MessageFragment fields. injectHelper writes eventCalendarExporter and
 * injectService writes fileDownloader, so the method names differ from the field names.
 */
package com.ixretec.ixretec.ui.messages;

import com.ixretec.ixretec.util.EventRegistrationHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.file.transfer.FileDownloader;

public final class MessageFragmentInjector {
    /**
     * Direct assignment to analytics with no check; a repeated call overwrites the earlier value.
     */
    public static void injectAnalytics(MessageFragment messageFragment, FirebaseAnalytics firebaseAnalytics) {
        messageFragment.analytics = firebaseAnalytics;
    }

    public static void injectHelper(MessageFragment messageFragment, EventRegistrationHelper eventRegistrationHelper) {
        messageFragment.eventCalendarExporter = eventRegistrationHelper;
    }

    public static void injectService(MessageFragment messageFragment, FileDownloader fileDownloader) {
        messageFragment.fileDownloader = fileDownloader;
    }
}
