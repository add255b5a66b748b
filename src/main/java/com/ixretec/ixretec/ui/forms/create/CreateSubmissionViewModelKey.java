package com.ixretec.ixretec.ui.forms.create;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class CreateSubmissionViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.forms.create.CreateSubmissionViewModel.class.getName();

  private CreateSubmissionViewModelKey() {}
}
