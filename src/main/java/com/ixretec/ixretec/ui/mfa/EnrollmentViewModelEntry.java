package com.ixretec.ixretec.ui.mfa;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class EnrollmentViewModelEntry {
  public static boolean provide() {
    return true;
  }
  private EnrollmentViewModelEntry() {}
}
