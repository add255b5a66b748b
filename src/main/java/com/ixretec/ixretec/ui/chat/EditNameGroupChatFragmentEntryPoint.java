/*
 * Injection method HiltEditNameGroupChatFragment calls after casting its generated component to
 * this.
 */
package com.ixretec.ixretec.ui.chat;

public interface EditNameGroupChatFragmentEntryPoint {
  void injectEditNameGroupChatFragment(EditNameGroupChatFragment editNameGroupChatFragment);
}
