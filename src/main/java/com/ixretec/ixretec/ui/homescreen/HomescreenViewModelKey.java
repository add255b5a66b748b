package com.ixretec.ixretec.ui.homescreen;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class HomescreenViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.homescreen.HomescreenViewModel.class.getName();

  private HomescreenViewModelKey() {}
}
