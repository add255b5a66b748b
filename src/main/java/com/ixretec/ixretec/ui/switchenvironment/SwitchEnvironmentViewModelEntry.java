package com.ixretec.ixretec.ui.switchenvironment;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SwitchEnvironmentViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private SwitchEnvironmentViewModelEntry() {}
}
