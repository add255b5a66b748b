package com.ixretec.ixretec.ui.footfall;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class FootfallViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.footfall.FootfallReportViewModel.class.getName();

  private FootfallViewModelKey() {}
}
