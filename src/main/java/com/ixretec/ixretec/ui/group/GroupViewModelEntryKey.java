package com.ixretec.ixretec.ui.group;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class GroupViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.group.GroupViewModel.class.getName();

  private GroupViewModelEntryKey() {}
}
