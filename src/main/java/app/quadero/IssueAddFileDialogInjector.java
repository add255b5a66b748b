/*
 * Assigns a file uploader and an analytics instance straight to an IssueAddFileDialog's fields,
 * with one static setter for each and no checks, so a null value is stored as given.
 */
package app.quadero;

import app.file.transfer.FileUploader;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sets IssueAddFileDialog's injected members, as Hilt's members injector does.
 */
public final class IssueAddFileDialogInjector {
  private IssueAddFileDialogInjector() {}

  public static void injectFileUploader(IssueAddFileDialog instance, FileUploader uploader) {
    instance.uploader = uploader;
  }

  public static void injectAnalytics(IssueAddFileDialog instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
