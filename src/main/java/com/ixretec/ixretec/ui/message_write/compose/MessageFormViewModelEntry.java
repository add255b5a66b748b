package com.ixretec.ixretec.ui.message_write.compose;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class MessageFormViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private MessageFormViewModelEntry() {}
}
