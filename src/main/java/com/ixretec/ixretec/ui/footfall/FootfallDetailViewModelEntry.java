package com.ixretec.ixretec.ui.footfall;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class FootfallDetailViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private FootfallDetailViewModelEntry() {}
}
