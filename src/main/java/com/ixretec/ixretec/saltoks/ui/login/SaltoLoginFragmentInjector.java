package com.ixretec.ixretec.saltoks.ui.login;

/**
 * This interface represents the injector for {@link com.ixretec.ixretec.saltoks.ui.login.SaltoLoginFragment}
 */
public interface SaltoLoginFragmentInjector {
  /**
   * HiltSaltoLoginFragment.inject casts the result of t() to this type.
   */
  void inject(SaltoLoginFragment saltoLoginFragment);
}
