package com.ixretec.ixretec.ui.mfa;

/**
 * Injects the dependencies of a VerifyPromptFragment.
 */
public interface VerifyPromptFragmentInjector {
  /**
   * Called from Hilt_VerifyPromptFragment.inject at most once per fragment instance.
   */
  void injectVerifyPromptFragment(VerifyPromptFragment verifyPromptFragment);
}
