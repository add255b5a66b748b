package com.ixretec.ixretec.ui.message_write;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class NewMessageWriteViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.message_write.MessageWriteViewModel2.class.getName();

  private NewMessageWriteViewModelEntryKey() {}
}
