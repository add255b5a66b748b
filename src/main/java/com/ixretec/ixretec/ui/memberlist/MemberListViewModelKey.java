package com.ixretec.ixretec.ui.memberlist;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class MemberListViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.memberlist.MemberListViewModel.class.getName();

  private MemberListViewModelKey() {}
}
