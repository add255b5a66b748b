package com.ixretec.ixretec.saltoks.ui.login;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class SaltoLoginViewModelKey {
  public static final String KEY = com.ixretec.ixretec.saltoks.ui.login.SaltoLoginViewModel.class.getName();

  private SaltoLoginViewModelKey() {}
}
