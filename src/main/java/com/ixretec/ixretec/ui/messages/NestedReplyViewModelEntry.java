package com.ixretec.ixretec.ui.messages;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class NestedReplyViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private NestedReplyViewModelEntry() {}
}
