package com.ixretec.ixretec.saltoks.ui.home;

/**
 * Sets SaltoHomeFragment's injected members, as Hilt's members injector does.
 */
public final class SaltoHomeFragmentInjector {
  private SaltoHomeFragmentInjector() {}

  public static void injectAnalytics(com.ixretec.ixretec.saltoks.ui.home.SaltoHomeFragment instance, com.google.firebase.analytics.FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
