package com.ixretec.ixretec.ui.message_write;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sets MessageWriteFragment's injected analytics for each compose form, as Hilt's members injector does.
 */
public final class ComposeStepInjector {
    private ComposeStepInjector() {}

    public static void injectAnalytics(MessageWriteFragment<?> instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }
}
