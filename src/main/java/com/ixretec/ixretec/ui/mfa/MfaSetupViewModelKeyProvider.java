package com.ixretec.ixretec.ui.mfa;

/**
 * Key flag for the view model named in MfaSetupViewModelKeyName.
 */
public final class MfaSetupViewModelKeyProvider {
  /**
   * Always returns true, with no input and no state read.
   */
  public static boolean provide() {
    return true;
  }
}
