/*
 * Static setters that write analytics, a FeatureFlag and a FileDownloader straight into
 * FilesFragment's fields, each call replacing the field's previous value.
 */
package com.ixretec.ixretec.ui.files;

import com.google.firebase.analytics.FirebaseAnalytics;

import featureflag.FeatureFlag;
import app.file.transfer.FileDownloader;

public final class FilesFragmentFieldInjector {
  public static void setAnalytics(FilesFragment fragmentInstance, FirebaseAnalytics analytics) {
    fragmentInstance.analytics = analytics;
  }

  public static void setDependency(FilesFragment fragmentInstance, FeatureFlag featureFlags) {
    fragmentInstance.featureFlag = featureFlags;
  }

  /**
   * The FileDownloader is stored in the fragment's imageLoader field.
   */
  public static void setHelper(FilesFragment fragmentInstance, FileDownloader helper) {
    fragmentInstance.imageLoader = helper;
  }
}
