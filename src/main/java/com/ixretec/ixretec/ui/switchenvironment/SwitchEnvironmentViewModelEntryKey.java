package com.ixretec.ixretec.ui.switchenvironment;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SwitchEnvironmentViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.switchenvironment.SwitchEnvironmentViewModel.class.getName();

  private SwitchEnvironmentViewModelEntryKey() {}
}
