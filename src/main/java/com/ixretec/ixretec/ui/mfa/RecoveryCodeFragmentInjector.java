package com.ixretec.ixretec.ui.mfa;

/**
 * Injects the dependencies of a RecoveryCodeFragment.
 */
public interface RecoveryCodeFragmentInjector {
  /**
   * Called from Hilt_RecoveryCodeFragment.inject at most once per fragment instance.
   */
  void injectRecoveryCodeFragment(RecoveryCodeFragment recoveryCodeFragment);
}
