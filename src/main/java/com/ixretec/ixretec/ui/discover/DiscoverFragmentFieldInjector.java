/*
 * Static setters that write a FirebaseAnalytics instance and a FeatureFlag straight into
 * DiscoverFragment's fields; each call replaces the field's previous value.
 */
package com.ixretec.ixretec.ui.discover;

import com.google.firebase.analytics.FirebaseAnalytics;

import featureflag.FeatureFlag;

public final class DiscoverFragmentFieldInjector {
  public static void setAnalytics(DiscoverFragment fragmentInstance, FirebaseAnalytics analytics) {
    fragmentInstance.analytics = analytics;
  }

  public static void setDependency(DiscoverFragment fragmentInstance, FeatureFlag dependency) {
    fragmentInstance.featureFlag = dependency;
  }
}
