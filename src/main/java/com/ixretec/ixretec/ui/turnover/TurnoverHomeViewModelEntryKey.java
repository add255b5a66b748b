package com.ixretec.ixretec.ui.turnover;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class TurnoverHomeViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.turnover.TurnoverListViewModel.class.getName();

  private TurnoverHomeViewModelEntryKey() {}
}
