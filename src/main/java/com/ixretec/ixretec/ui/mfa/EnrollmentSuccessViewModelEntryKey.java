package com.ixretec.ixretec.ui.mfa;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class EnrollmentSuccessViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.mfa.EnrollmentSuccessViewModel.class.getName();
  private EnrollmentSuccessViewModelEntryKey() {}
}
