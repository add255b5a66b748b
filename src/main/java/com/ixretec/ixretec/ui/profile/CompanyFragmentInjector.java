package com.ixretec.ixretec.ui.profile;

/**
 * Sets CompanyFragment's injected members, as Hilt's members injector does.
 */
public final class CompanyFragmentInjector {
  private CompanyFragmentInjector() {}

  public static void injectAnalytics(com.ixretec.ixretec.ui.profile.CompanyFragment instance, com.google.firebase.analytics.FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
