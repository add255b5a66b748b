package com.ixretec.ixretec.ui.quadero.write;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class IssueWriteViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.quadero.write.IssueWriteViewModel.class.getName();

  private IssueWriteViewModelKey() {}
}
