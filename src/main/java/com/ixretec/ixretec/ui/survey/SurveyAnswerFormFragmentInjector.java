package com.ixretec.ixretec.ui.survey;

/**
 * Sets SurveyAnswerFormFragment's injected members, as Hilt's members injector does.
 */
public final class SurveyAnswerFormFragmentInjector {
  private SurveyAnswerFormFragmentInjector() {}

  public static void injectAnalytics(com.ixretec.ixretec.ui.survey.SurveyAnswerFormFragment instance, com.google.firebase.analytics.FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
