package com.ixretec.ixretec.ui.mfa;

/**
 * Injects the dependencies of an EnrollmentSuccessFragment.
 */
public interface EnrollmentSuccessFragmentInjector {
  /**
   * Called from Hilt_EnrollmentSuccessFragment.inject at most once per fragment instance.
   */
  void injectEnrollmentSuccessFragment(EnrollmentSuccessFragment enrollmentSuccessFragment);
}
