package com.ixretec.ixretec.ui.profile;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class CompanyViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.profile.ProfileViewModel.class.getName();

  private CompanyViewModelKey() {}
}
