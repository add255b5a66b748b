/*
 * Assigns the given FirebaseAnalytics to the fragment's analytics field directly; null is stored
 * as is.
 */
package com.ixretec.ixretec.saltoks.ui.login;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class SaltoLoginInjectors {
  public static void injectAnalytics(SaltoLoginFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
