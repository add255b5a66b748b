/*
 * Writes the DI component's file downloader and analytics instances straight into
 * SurveyResultsFragment's fields; each static method sets one field and returns.
 */
package com.ixretec.ixretec.ui.survey;

/**
 * Sets SurveyResultsFragment's injected members, as Hilt's members injector does.
 */
public final class SurveyResultsFragmentInjector {
  /**
   * Only static setters, so no instance is made.
   */
  private SurveyResultsFragmentInjector() {}

  public static void injectFileDownloader(com.ixretec.ixretec.ui.survey.SurveyResultsFragment instance, app.file.transfer.FileDownloader fileDownloader) {
    instance.fileDownloader = fileDownloader;
  }

  public static void injectAnalytics(com.ixretec.ixretec.ui.survey.SurveyResultsFragment instance, com.google.firebase.analytics.FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
