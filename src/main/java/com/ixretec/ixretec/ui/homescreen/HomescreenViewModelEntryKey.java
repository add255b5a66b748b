package com.ixretec.ixretec.ui.homescreen;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class HomescreenViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.homescreen.HomescreenViewModel.class.getName();

  private HomescreenViewModelEntryKey() {}
}
