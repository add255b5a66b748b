package com.ixretec.ixretec.ui.profile;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class CompanyViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.profile.ProfileViewModel.class.getName();

  private CompanyViewModelEntryKey() {}
}
