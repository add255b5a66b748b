package com.ixretec.ixretec.ui.login;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class LoginViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.login.NewLoginViewModel.class.getName();

  private LoginViewModelEntryKey() {}
}
