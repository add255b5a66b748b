package com.ixretec.ixretec.ui.mfa;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class EnrollmentViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.mfa.EnrollmentViewModel.class.getName();
  private EnrollmentViewModelKey() {}
}
