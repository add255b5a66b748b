/*
 * Static setter that stores a FirebaseAnalytics instance in a fragment's package-visible analytics
 * field, replacing any earlier value.
 */
package com.ixretec.ixretec.ui.messages.event_registration;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sets the analytics instance of an EventRegistrationFragment.
 */
public final class EventRegistrationFragmentAnalyticsInjector {
  public static void injectFieldAnalytics(EventRegistrationFragment eventRegistrationFragment,
      FirebaseAnalytics analytics) {
    eventRegistrationFragment.analytics = analytics;
  }
}
