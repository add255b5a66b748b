package com.ixretec.ixretec.saltoks.ui.lock;

/**
 * Sets SaltoLockFragment's injected members, as Hilt's members injector does.
 */
public final class SaltoLockFragmentInjector {
  private SaltoLockFragmentInjector() {}

  public static void injectAnalytics(com.ixretec.ixretec.saltoks.ui.lock.SaltoLockFragment instance, com.google.firebase.analytics.FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
