package com.ixretec.ixretec.ui.prelaunch;

/**
 * Sets WrongBrandFragment's injected members, as Hilt's members injector does.
 */
public final class WrongBrandFragmentInjector {
  private WrongBrandFragmentInjector() {}

  public static void injectAnalytics(com.ixretec.ixretec.ui.prelaunch.WrongBrandFragment instance, com.google.firebase.analytics.FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
