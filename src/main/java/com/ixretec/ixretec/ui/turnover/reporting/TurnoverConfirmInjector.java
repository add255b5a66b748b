/*
 * Member-injection entry point used by TurnoverConfirmHiltBase.
 */
package com.ixretec.ixretec.ui.turnover.reporting;

public interface TurnoverConfirmInjector {

  void inject(TurnoverConfirmStep input);
}
