/*
 * Assigns the supplied FirebaseAnalytics directly to ConfirmWorkflowStatusDialog's analytics
 * field.
 */
package com.ixretec.ixretec.ui.forms.dialog;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ConfirmWorkflowStatusDialogInjection {
  public static void injectAnalytics(ConfirmWorkflowStatusDialog instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
