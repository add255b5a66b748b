/*
 * Member-injection entry point that ReportTurnoverFragmentBase calls through its component.
 */
package com.ixretec.ixretec.ui.turnover.reporting;

public interface ReportTurnoverInjector {

  void inject(ReportTurnoverFragment input);
}
