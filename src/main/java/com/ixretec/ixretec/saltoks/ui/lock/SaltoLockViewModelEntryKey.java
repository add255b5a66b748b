package com.ixretec.ixretec.saltoks.ui.lock;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SaltoLockViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.saltoks.ui.lock.SaltoLockViewModel.class.getName();

  private SaltoLockViewModelEntryKey() {}
}
