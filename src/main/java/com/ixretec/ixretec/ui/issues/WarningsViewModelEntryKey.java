package com.ixretec.ixretec.ui.issues;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class WarningsViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.issues.WarningListViewModel.class.getName();

  private WarningsViewModelEntryKey() {}
}
