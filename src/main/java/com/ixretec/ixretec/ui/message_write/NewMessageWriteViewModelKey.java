package com.ixretec.ixretec.ui.message_write;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class NewMessageWriteViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.message_write.MessageWriteViewModel2.class.getName();

  private NewMessageWriteViewModelKey() {}
}
