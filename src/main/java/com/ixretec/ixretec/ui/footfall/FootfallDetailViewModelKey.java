package com.ixretec.ixretec.ui.footfall;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class FootfallDetailViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.footfall.FootfallViewModel.class.getName();

  private FootfallDetailViewModelKey() {}
}
