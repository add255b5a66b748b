/*
 * Writes the DI component's executors and analytics into BioAuthorizeFragment's fields;
 * injectDispatchers fills the appExecutors field, and each method sets only its one field.
 */
package com.ixretec.ixretec.ui.turnover;

/**
 * Sets BioAuthorizeFragment's injected members, as Hilt's members injector does.
 */
public final class BioAuthorizeFragmentInjector {
  private BioAuthorizeFragmentInjector() {}

  public static void injectDispatchers(com.ixretec.ixretec.ui.turnover.BioAuthorizeFragment instance, app.di.AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  public static void injectAnalytics(com.ixretec.ixretec.ui.turnover.BioAuthorizeFragment instance, com.google.firebase.analytics.FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
