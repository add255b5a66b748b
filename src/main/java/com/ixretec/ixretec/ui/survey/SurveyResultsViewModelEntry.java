package com.ixretec.ixretec.ui.survey;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SurveyResultsViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private SurveyResultsViewModelEntry() {}
}
