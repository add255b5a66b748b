/*
 * One static setter assigns the given FirebaseAnalytics to ReplyActionsBottomSheetDialog's
 * analytics field, without checks.
 */
package com.ixretec.ixretec.ui.messages;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ReplyActionsInjector {
    public static void injectAnalytics(ReplyActionsBottomSheetDialog replyActionsBottomSheetDialog, FirebaseAnalytics firebaseAnalytics) {
        replyActionsBottomSheetDialog.analytics = firebaseAnalytics;
    }
}
