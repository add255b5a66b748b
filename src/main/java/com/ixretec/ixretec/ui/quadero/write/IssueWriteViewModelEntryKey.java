package com.ixretec.ixretec.ui.quadero.write;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class IssueWriteViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.quadero.write.IssueWriteViewModel.class.getName();

  private IssueWriteViewModelEntryKey() {}
}
