package com.ixretec.ixretec.ui.messages;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class ReplyViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.messages.DeleteReplyViewModel.class.getName();

  private ReplyViewModelKey() {}
}
