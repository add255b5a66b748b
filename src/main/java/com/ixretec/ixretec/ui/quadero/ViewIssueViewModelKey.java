package com.ixretec.ixretec.ui.quadero;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class ViewIssueViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.quadero.ViewIssueViewModel.class.getName();

  private ViewIssueViewModelKey() {}
}
