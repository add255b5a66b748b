package com.ixretec.ixretec.ui.survey;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SurveyResultsViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.survey.SurveySubmitViewModel.class.getName();

  private SurveyResultsViewModelEntryKey() {}
}
