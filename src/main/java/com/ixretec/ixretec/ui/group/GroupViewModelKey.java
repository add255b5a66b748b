package com.ixretec.ixretec.ui.group;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class GroupViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.group.GroupViewModel.class.getName();

  private GroupViewModelKey() {}
}
