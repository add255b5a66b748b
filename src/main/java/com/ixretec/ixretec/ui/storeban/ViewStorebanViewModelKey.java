package com.ixretec.ixretec.ui.storeban;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class ViewStorebanViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.storeban.StorebanViewModel.class.getName();

  private ViewStorebanViewModelKey() {}
}
