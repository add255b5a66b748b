/*
 * Member-injection entry point used by ReportingSheetHiltBase.
 */
package com.ixretec.ixretec.ui.turnover.reporting;

public interface ReportingSheetInjector {

  void inject(TurnoverWriteStepQuestionsFragment input);
}
