package com.ixretec.ixretec.ui.storeban;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class ViewStorebanViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private ViewStorebanViewModelEntry() {}
}
