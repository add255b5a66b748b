package com.ixretec.ixretec.ui.forms.create;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class CreateSubmissionViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private CreateSubmissionViewModelEntry() {}
}
