package com.ixretec.ixretec.ui.you;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class YouViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private YouViewModelEntry() {}
}
