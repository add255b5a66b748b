package com.ixretec.ixretec.ui.profile;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class CompanyViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private CompanyViewModelEntry() {}
}
