package com.ixretec.ixretec.ui.services;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class ServicesListViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.services.ServicesViewModel.class.getName();

  private ServicesListViewModelKey() {}
}
