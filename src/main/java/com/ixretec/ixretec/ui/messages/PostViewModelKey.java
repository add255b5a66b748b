package com.ixretec.ixretec.ui.messages;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class PostViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.messages.MessageDetailViewModel.class.getName();

  private PostViewModelKey() {}
}
