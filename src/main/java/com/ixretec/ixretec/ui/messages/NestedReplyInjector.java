/*
 * One static setter stores a FirebaseAnalytics into NestedReplyFragment.analytics without any null
 * or type check.
 */
package com.ixretec.ixretec.ui.messages;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class NestedReplyInjector {
    public static void injectAnalytics(NestedReplyFragment nestedReplyFragment, FirebaseAnalytics firebaseAnalytics) {
        nestedReplyFragment.analytics = firebaseAnalytics;
    }
}
