/*
 * Assigns the supplied FirebaseAnalytics directly to CreateSubmissionFragment's analytics field,
 * with no checks.
 */
package com.ixretec.ixretec.ui.forms.create;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class CreateSubmissionFragmentInjection {
  public static void injectAnalytics(CreateSubmissionFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
