/*
 * A single static setter that stores the given FirebaseAnalytics into MessageFormFragment's
 * analytics field, with no checks.
 */
package com.ixretec.ixretec.ui.message_write.compose;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class MessageFormFragmentInjector {
    public static void injectAnalytics(MessageFormFragment messageFormFragment, FirebaseAnalytics firebaseAnalytics) {
        messageFormFragment.analytics = firebaseAnalytics;
    }
}
