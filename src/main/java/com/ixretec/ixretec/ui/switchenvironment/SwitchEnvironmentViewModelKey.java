package com.ixretec.ixretec.ui.switchenvironment;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class SwitchEnvironmentViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.switchenvironment.SwitchEnvironmentViewModel.class.getName();

  private SwitchEnvironmentViewModelKey() {}
}
