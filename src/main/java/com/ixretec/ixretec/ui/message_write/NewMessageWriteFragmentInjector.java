/*
 * Static setters that write straight into NewMessageWriteFragment fields: injectAnalytics fills
 * analytics, and injectConfig puts the FileUploader into uploader.
 */
package com.ixretec.ixretec.ui.message_write;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.file.transfer.FileUploader;

public final class NewMessageWriteFragmentInjector {
    public static void injectAnalytics(NewMessageWriteFragment newMessageWriteFragment, FirebaseAnalytics firebaseAnalytics) {
        newMessageWriteFragment.analytics = firebaseAnalytics;
    }

    /**
     * Stores the argument as it is, including null.
     */
    public static void injectConfig(NewMessageWriteFragment newMessageWriteFragment, FileUploader fileUploader) {
        newMessageWriteFragment.uploader = fileUploader;
    }
}
