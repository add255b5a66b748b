package com.ixretec.ixretec.ui.homescreen;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class HomescreenViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private HomescreenViewModelEntry() {}
}
