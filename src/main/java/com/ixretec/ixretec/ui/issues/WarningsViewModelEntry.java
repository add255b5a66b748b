package com.ixretec.ixretec.ui.issues;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class WarningsViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private WarningsViewModelEntry() {}
}
