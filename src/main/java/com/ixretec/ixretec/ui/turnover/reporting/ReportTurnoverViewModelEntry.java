package com.ixretec.ixretec.ui.turnover.reporting;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class ReportTurnoverViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private ReportTurnoverViewModelEntry() {}
}
