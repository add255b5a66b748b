/*
 * Member-injection entry point that RevisionsSheetHiltBase reaches through its component.
 */
package com.ixretec.ixretec.ui.turnover.report;

public interface RevisionsSheetInjector {

  void inject(RevisionsBottomSheetDialog input);
}
