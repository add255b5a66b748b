package com.ixretec.ixretec.ui.turnover.report;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class TurnoverReportViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.turnover.report.TurnoverReportViewModel.class.getName();

  private TurnoverReportViewModelKey() {}
}
