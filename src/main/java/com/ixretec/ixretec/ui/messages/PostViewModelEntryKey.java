package com.ixretec.ixretec.ui.messages;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class PostViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.messages.MessageDetailViewModel.class.getName();

  private PostViewModelEntryKey() {}
}
