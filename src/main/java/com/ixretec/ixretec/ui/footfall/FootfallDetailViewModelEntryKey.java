package com.ixretec.ixretec.ui.footfall;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class FootfallDetailViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.footfall.FootfallViewModel.class.getName();

  private FootfallDetailViewModelEntryKey() {}
}
