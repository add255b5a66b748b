package com.ixretec.ixretec.ui.chat;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class ChatViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.chat.AddGroupChatMemberViewModel.class.getName();

  private ChatViewModelKey() {}
}
