package com.ixretec.ixretec.ui.quadero;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class ViewIssueViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private ViewIssueViewModelEntry() {}
}
