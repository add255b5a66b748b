package com.ixretec.ixretec.ui.discounts;

/**
 * Sets ViewDiscountSubmissionFragment's injected members, as Hilt's members injector does.
 */
public final class ViewDiscountSubmissionFragmentInjector {
  private ViewDiscountSubmissionFragmentInjector() {}

  public static void injectAnalytics(com.ixretec.ixretec.ui.discounts.ViewDiscountSubmissionFragment instance, com.google.firebase.analytics.FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
