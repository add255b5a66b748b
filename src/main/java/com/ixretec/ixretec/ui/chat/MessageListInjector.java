/*
 * Contract with one method that takes a MessageListFragment; its behaviour comes from the
 * implementation.
 */
package com.ixretec.ixretec.ui.chat;

public interface MessageListInjector {
  void injectMessageListFragment(MessageListFragment chatFragment);
}
