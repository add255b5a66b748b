package com.ixretec.ixretec.ui.chat;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class ChatViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.chat.AddGroupChatMemberViewModel.class.getName();

  private ChatViewModelEntryKey() {}
}
