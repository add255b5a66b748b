package com.ixretec.ixretec.ui.turnover.report;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class TurnoverReportViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.turnover.report.TurnoverReportViewModel.class.getName();

  private TurnoverReportViewModelEntryKey() {}
}
