/*
 * Injection method HiltChatUserRedirectFragment calls after casting its generated component to
 * this.
 */
package com.ixretec.ixretec.ui.chat;

public interface ChatUserRedirectFragmentEntryPoint {
  void injectChatUserRedirectFragment(ChatUserRedirectFragment chatUserRedirectFragment);
}
