package com.ixretec.ixretec.saltoks.ui.home;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class SaltoHomeViewModelKey {
  public static final String KEY = com.ixretec.ixretec.saltoks.ui.home.SaltoHomeViewModel.class.getName();

  private SaltoHomeViewModelKey() {}
}
