package com.ixretec.ixretec.ui.services;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class ServicesListViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private ServicesListViewModelEntry() {}
}
