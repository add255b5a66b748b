/*
 * Static setters that write each dependency straight into a MainActivity field, so those fields
 * need at least package visibility; injectNotificationCleaner fills notificationHandler and
 * injectDeepLinkRouter fills destinationChangeLogger.
 */
package com.ixretec.ixretec.activity;

import com.google.firebase.analytics.FirebaseAnalytics;

import featureflag.FeatureFlag;

import navigation.AnalyticsNavListener;

import notification.NotificationHandler;

/**
 * Sets MainActivity's injected members, as Hilt's members injector does.
 */
public final class MainActivityInjector {
  /**
   * Holds only static methods, so no instance is made.
   */
  private MainActivityInjector() {}

  public static void injectNotificationCleaner(MainActivity instance, NotificationHandler notificationHandler) {
    instance.notificationHandler = notificationHandler;
  }

  public static void injectAnalytics(MainActivity instance, FirebaseAnalytics analytics) {
    instance.mFirebaseAnalytics = analytics;
  }

  public static void injectDeepLinkRouter(MainActivity instance, AnalyticsNavListener destinationChangeLogger) {
    instance.destinationChangeLogger = destinationChangeLogger;
  }

  public static void injectFeatureFlags(MainActivity instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }
}
