package com.ixretec.ixretec.ui.files;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class FilesViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private FilesViewModelEntry() {}
}
