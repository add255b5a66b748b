/*
 * Generic static setter that assigns the given FirebaseAnalytics to a MessageWriteFragment's
 * analytics field, for any view binding type V.
 */
package com.ixretec.ixretec.ui.message_write;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FragmentAnalyticsInjector<V extends androidx.viewbinding.ViewBinding> {
    public static <V extends androidx.viewbinding.ViewBinding> void injectAnalytics(MessageWriteFragment<V> messageWriteFragment, FirebaseAnalytics firebaseAnalytics) {
        messageWriteFragment.analytics = firebaseAnalytics;
    }
}
