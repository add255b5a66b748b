package com.ixretec.ixretec.ui.message_write.compose;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class MessageFormViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.message_write.compose.MessageFormViewModel.class.getName();

  private MessageFormViewModelEntryKey() {}
}
