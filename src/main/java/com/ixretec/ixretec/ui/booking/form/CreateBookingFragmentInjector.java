package com.ixretec.ixretec.ui.booking.form;

/**
 * Sets CreateBookingFragment's injected members, as Hilt's members injector does.
 */
public final class CreateBookingFragmentInjector {
  private CreateBookingFragmentInjector() {}

  public static void injectAnalytics(com.ixretec.ixretec.ui.booking.form.CreateBookingFragment instance, com.google.firebase.analytics.FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
