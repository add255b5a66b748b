package com.ixretec.ixretec.ui.mfa;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class EnrollmentSuccessViewModelEntry {
  public static boolean provide() {
    return true;
  }
  private EnrollmentSuccessViewModelEntry() {}
}
