package com.ixretec.ixretec.ui.services;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class ServicesListViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.services.ServicesViewModel.class.getName();

  private ServicesListViewModelEntryKey() {}
}
