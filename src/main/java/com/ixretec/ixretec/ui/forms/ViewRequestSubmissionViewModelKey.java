package com.ixretec.ixretec.ui.forms;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class ViewRequestSubmissionViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.forms.RequestSubmissionViewModel.class.getName();

  private ViewRequestSubmissionViewModelKey() {}
}
