package com.ixretec.ixretec.ui.booking.dialog;

/**
 * Sets FilterCategorySelectBottomSheet's injected members, as Hilt's members injector does.
 */
public final class FilterCategorySelectBottomSheetInjector {
  private FilterCategorySelectBottomSheetInjector() {}

  public static void injectAnalytics(com.ixretec.ixretec.ui.booking.dialog.FilterCategorySelectBottomSheet instance, com.google.firebase.analytics.FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
