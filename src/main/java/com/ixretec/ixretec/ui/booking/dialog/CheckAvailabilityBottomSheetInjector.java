package com.ixretec.ixretec.ui.booking.dialog;

/**
 * Sets CheckAvailabilityBottomSheet's injected members, as Hilt's members injector does.
 */
public final class CheckAvailabilityBottomSheetInjector {
  private CheckAvailabilityBottomSheetInjector() {}

  public static void injectAnalytics(com.ixretec.ixretec.ui.booking.dialog.CheckAvailabilityBottomSheet instance, com.google.firebase.analytics.FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
