package com.ixretec.ixretec.ui.chat;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class ChannelListViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.chat.ChannelViewModel.class.getName();

  private ChannelListViewModelKey() {}
}
