package com.ixretec.ixretec.saltoks.ui.lock;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SaltoLockViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private SaltoLockViewModelEntry() {}
}
