package com.ixretec.ixretec.ui.mfa;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class MfaViewModelEntry {
  public static boolean provide() {
    return true;
  }
  private MfaViewModelEntry() {}
}
