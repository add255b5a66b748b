package com.ixretec.ixretec.ui.profile;

/**
 * Sets AccountFragment's injected members, as Hilt's members injector does.
 */
public final class AccountFragmentInjector {
  private AccountFragmentInjector() {}

  public static void injectAnalytics(com.ixretec.ixretec.ui.profile.AccountFragment instance, com.google.firebase.analytics.FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
