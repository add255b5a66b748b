package com.ixretec.ixretec.ui.mfa;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class MfaViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.mfa.MfaViewModel.class.getName();
  private MfaViewModelKey() {}
}
