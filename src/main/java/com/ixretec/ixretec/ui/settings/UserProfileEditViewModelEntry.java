package com.ixretec.ixretec.ui.settings;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class UserProfileEditViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private UserProfileEditViewModelEntry() {}
}
