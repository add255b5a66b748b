package com.ixretec.ixretec.saltoks.ui.home;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SaltoHomeViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.saltoks.ui.home.SaltoHomeViewModel.class.getName();

  private SaltoHomeViewModelEntryKey() {}
}
