/*
 * Member-injection entry point reached by TurnoverReportSheetHiltBase through its component.
 */
package com.ixretec.ixretec.ui.turnover.report;

public interface TurnoverReportSheetInjector {

  void inject(TurnoverReportBottomSheetDialog input);
}
