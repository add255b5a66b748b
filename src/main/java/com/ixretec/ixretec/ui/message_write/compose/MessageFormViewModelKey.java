package com.ixretec.ixretec.ui.message_write.compose;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class MessageFormViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.message_write.compose.MessageFormViewModel.class.getName();

  private MessageFormViewModelKey() {}
}
