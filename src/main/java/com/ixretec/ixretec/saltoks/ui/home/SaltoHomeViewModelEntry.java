package com.ixretec.ixretec.saltoks.ui.home;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SaltoHomeViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private SaltoHomeViewModelEntry() {}
}
