package com.ixretec.ixretec.ui.group;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class GroupViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private GroupViewModelEntry() {}
}
