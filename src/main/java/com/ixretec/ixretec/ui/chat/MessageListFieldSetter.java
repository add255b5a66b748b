/*
 * Writes the given ChatClient directly into MessageListFragment's chatClient field, overwriting
 * any prior value.
 */
package com.ixretec.ixretec.ui.chat;

import io.getstream.chat.android.client.ChatClient;

public final class MessageListFieldSetter {
  public static void setMessageListSource(MessageListFragment chatFragment, ChatClient chatClient) {
    chatFragment.chatClient = (chatClient);
  }
}
