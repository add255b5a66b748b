package com.ixretec.ixretec.ui.quadero.write;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class IssueWriteViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private IssueWriteViewModelEntry() {}
}
