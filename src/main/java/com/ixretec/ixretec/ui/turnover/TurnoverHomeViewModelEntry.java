package com.ixretec.ixretec.ui.turnover;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class TurnoverHomeViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private TurnoverHomeViewModelEntry() {}
}
