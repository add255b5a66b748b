package com.ixretec.ixretec.saltoks.ui.login;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SaltoLoginViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.saltoks.ui.login.SaltoLoginViewModel.class.getName();

  private SaltoLoginViewModelEntryKey() {}
}
