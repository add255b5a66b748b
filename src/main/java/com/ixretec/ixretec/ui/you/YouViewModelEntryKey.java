package com.ixretec.ixretec.ui.you;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class YouViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.you.YouViewModel.class.getName();

  private YouViewModelEntryKey() {}
}
