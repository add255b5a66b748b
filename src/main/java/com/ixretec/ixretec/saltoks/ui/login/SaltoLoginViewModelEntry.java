package com.ixretec.ixretec.saltoks.ui.login;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SaltoLoginViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private SaltoLoginViewModelEntry() {}
}
