package com.ixretec.ixretec.ui.survey;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class SurveyAnswerViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.survey.SurveyQuestionViewModel.class.getName();

  private SurveyAnswerViewModelKey() {}
}
