package com.ixretec.ixretec.ui.quadero;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class QuadeRoViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.quadero.QuadeRoViewModel.class.getName();

  private QuadeRoViewModelKey() {}
}
