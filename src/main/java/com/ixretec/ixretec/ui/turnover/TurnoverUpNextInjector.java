package com.ixretec.ixretec.ui.turnover;

/**
 * Injects the dependencies of a TurnoverUpNextFragment; called from TurnoverHiltFragmentBase.
 */
public interface TurnoverUpNextInjector {
  void inject(TurnoverUpNextFragment fragment);
}
