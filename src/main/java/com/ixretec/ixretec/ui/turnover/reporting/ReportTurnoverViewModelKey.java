package com.ixretec.ixretec.ui.turnover.reporting;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class ReportTurnoverViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel.class.getName();

  private ReportTurnoverViewModelKey() {}
}
