package com.ixretec.ixretec.saltoks.ui.lock;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class SaltoLockViewModelKey {
  public static final String KEY = com.ixretec.ixretec.saltoks.ui.lock.SaltoLockViewModel.class.getName();

  private SaltoLockViewModelKey() {}
}
