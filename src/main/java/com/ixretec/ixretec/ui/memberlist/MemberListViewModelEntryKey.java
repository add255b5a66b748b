package com.ixretec.ixretec.ui.memberlist;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class MemberListViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.memberlist.MemberListViewModel.class.getName();

  private MemberListViewModelEntryKey() {}
}
