package com.ixretec.ixretec.ui.forms;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class ViewRequestSubmissionViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private ViewRequestSubmissionViewModelEntry() {}
}
