package com.ixretec.ixretec.ui.settings;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class UserProfileEditViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.settings.UserProfileEditViewModel.class.getName();

  private UserProfileEditViewModelEntryKey() {}
}
