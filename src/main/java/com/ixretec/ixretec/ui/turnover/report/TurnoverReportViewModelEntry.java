package com.ixretec.ixretec.ui.turnover.report;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class TurnoverReportViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private TurnoverReportViewModelEntry() {}
}
