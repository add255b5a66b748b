package com.ixretec.ixretec.ui.memberlist;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class MemberListViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private MemberListViewModelEntry() {}
}
