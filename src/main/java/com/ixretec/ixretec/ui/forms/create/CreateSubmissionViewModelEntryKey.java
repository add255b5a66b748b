package com.ixretec.ixretec.ui.forms.create;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class CreateSubmissionViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.forms.create.CreateSubmissionViewModel.class.getName();

  private CreateSubmissionViewModelEntryKey() {}
}
