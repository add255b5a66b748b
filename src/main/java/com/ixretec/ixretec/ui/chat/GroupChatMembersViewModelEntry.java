package com.ixretec.ixretec.ui.chat;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class GroupChatMembersViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private GroupChatMembersViewModelEntry() {}
}
