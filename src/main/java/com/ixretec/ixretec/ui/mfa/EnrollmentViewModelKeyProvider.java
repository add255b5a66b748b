package com.ixretec.ixretec.ui.mfa;

/**
 * Key flag for the view model named in EnrollmentViewModelKeyName.
 */
public final class EnrollmentViewModelKeyProvider {
  /**
   * Always returns true, with no input and no state read.
   */
  public static boolean provide() {
    return true;
  }
}
