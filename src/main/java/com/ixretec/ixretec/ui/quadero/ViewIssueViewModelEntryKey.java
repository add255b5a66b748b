package com.ixretec.ixretec.ui.quadero;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class ViewIssueViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.quadero.ViewIssueViewModel.class.getName();

  private ViewIssueViewModelEntryKey() {}
}
