/*
 * Static setter that writes a FirebaseAnalytics instance straight into FileViewerFragment's
 * analytics field, replacing any earlier value.
 */
package com.ixretec.ixretec.ui.files;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FileViewerFragmentFieldInjector {
  public static void setAnalytics(FileViewerFragment fragmentInstance, FirebaseAnalytics analytics) {
    fragmentInstance.analytics = analytics;
  }
}
