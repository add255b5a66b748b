/*
 * Assigns the supplied FirebaseAnalytics directly to GroupFragment's analytics field.
 */
package com.ixretec.ixretec.ui.group;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class GroupFragmentInjection {
  public static void injectAnalytics(GroupFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
