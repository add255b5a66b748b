package com.ixretec.ixretec.ui.messages;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class NestedReplyViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.messages.NestedReplyViewModel.class.getName();

  private NestedReplyViewModelKey() {}
}
