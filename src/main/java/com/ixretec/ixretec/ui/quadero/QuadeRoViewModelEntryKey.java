package com.ixretec.ixretec.ui.quadero;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class QuadeRoViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.quadero.QuadeRoViewModel.class.getName();

  private QuadeRoViewModelEntryKey() {}
}
