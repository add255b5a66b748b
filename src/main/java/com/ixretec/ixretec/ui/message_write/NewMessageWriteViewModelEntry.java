package com.ixretec.ixretec.ui.message_write;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class NewMessageWriteViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private NewMessageWriteViewModelEntry() {}
}
