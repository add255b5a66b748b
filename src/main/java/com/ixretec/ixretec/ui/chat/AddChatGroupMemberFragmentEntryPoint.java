/*
 * Injection method HiltAddChatGroupMemberFragment calls after casting its generated component to
 * this.
 */
package com.ixretec.ixretec.ui.chat;

public interface AddChatGroupMemberFragmentEntryPoint {
  void injectAddChatGroupMemberFragment(AddChatGroupMemberFragment addChatGroupMemberFragment);
}
