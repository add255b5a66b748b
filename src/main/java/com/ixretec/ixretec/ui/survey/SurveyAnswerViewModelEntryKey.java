package com.ixretec.ixretec.ui.survey;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SurveyAnswerViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.survey.SurveyQuestionViewModel.class.getName();

  private SurveyAnswerViewModelEntryKey() {}
}
