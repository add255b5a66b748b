package com.ixretec.ixretec.ui.mfa;

/**
 * Injects the dependencies of an EnrollTOTPFragment.
 */
public interface EnrollTOTPFragmentInjector {
  /**
   * Called from Hilt_EnrollTOTPFragment.inject at most once per fragment instance.
   */
  void injectEnrollTOTPFragment(EnrollTOTPFragment enrollTOTPFragment);
}
