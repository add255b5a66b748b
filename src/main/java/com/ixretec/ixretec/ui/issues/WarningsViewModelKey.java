package com.ixretec.ixretec.ui.issues;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class WarningsViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.issues.WarningListViewModel.class.getName();

  private WarningsViewModelKey() {}
}
