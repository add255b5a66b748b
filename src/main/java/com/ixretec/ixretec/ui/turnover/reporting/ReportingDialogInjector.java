/*
 * Member-injection entry point used by ReportingDialogHiltBase.
 */
package com.ixretec.ixretec.ui.turnover.reporting;

public interface ReportingDialogInjector {

  void inject(TurnoverWriteStepFragment input);
}
