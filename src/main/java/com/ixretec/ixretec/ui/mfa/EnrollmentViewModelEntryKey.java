package com.ixretec.ixretec.ui.mfa;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class EnrollmentViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.mfa.EnrollmentViewModel.class.getName();
  private EnrollmentViewModelEntryKey() {}
}
