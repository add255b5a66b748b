package com.ixretec.ixretec.ui.login;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class LoginViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.login.NewLoginViewModel.class.getName();

  private LoginViewModelKey() {}
}
