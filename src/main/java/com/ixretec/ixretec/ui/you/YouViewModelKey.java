package com.ixretec.ixretec.ui.you;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class YouViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.you.YouViewModel.class.getName();

  private YouViewModelKey() {}
}
