package com.ixretec.ixretec.ui.storeban;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class ViewStorebanViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.storeban.StorebanViewModel.class.getName();

  private ViewStorebanViewModelEntryKey() {}
}
