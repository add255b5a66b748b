package com.ixretec.ixretec.ui.mfa;

/**
 * Key flag for the view model named in MfaViewModelKeyName.
 */
public final class MfaViewModelKeyProvider {
  /**
   * Always returns true, with no input and no state read.
   */
  public static boolean provide() {
    return true;
  }
}
