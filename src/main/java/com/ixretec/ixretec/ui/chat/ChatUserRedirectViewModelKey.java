package com.ixretec.ixretec.ui.chat;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class ChatUserRedirectViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.chat.ChatChannelListViewModel.class.getName();

  private ChatUserRedirectViewModelKey() {}
}
