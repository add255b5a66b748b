package com.ixretec.ixretec.ui.turnover.reporting;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class ReportTurnoverViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel.class.getName();

  private ReportTurnoverViewModelEntryKey() {}
}
