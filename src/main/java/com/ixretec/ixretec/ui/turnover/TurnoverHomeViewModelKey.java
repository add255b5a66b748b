package com.ixretec.ixretec.ui.turnover;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class TurnoverHomeViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.turnover.TurnoverListViewModel.class.getName();

  private TurnoverHomeViewModelKey() {}
}
