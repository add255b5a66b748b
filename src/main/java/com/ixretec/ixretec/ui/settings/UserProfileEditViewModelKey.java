package com.ixretec.ixretec.ui.settings;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class UserProfileEditViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.settings.UserProfileEditViewModel.class.getName();

  private UserProfileEditViewModelKey() {}
}
