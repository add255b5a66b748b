/*
 * Injection method HiltGroupChatMembersFragment calls after casting its generated component to
 * this.
 */
package com.ixretec.ixretec.ui.chat;

public interface GroupChatMembersFragmentEntryPoint {
  void injectGroupChatMembersFragment(GroupChatMembersFragment groupChatMembersFragment);
}
