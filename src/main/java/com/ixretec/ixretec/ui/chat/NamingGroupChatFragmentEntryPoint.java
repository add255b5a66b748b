/*
 * Declares one method, taking a NamingGroupChatFragment, that a component implements.
 */
package com.ixretec.ixretec.ui.chat;

public interface NamingGroupChatFragmentEntryPoint {
  void injectNamingGroupChatFragment(NamingGroupChatFragment namingGroupChatFragment);
}
