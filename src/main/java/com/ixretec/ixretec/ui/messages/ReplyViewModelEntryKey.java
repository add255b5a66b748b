package com.ixretec.ixretec.ui.messages;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class ReplyViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.messages.DeleteReplyViewModel.class.getName();

  private ReplyViewModelEntryKey() {}
}
