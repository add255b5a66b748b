package com.ixretec.ixretec.ui.files;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class FilesViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.files.DirectoryViewModel.class.getName();

  private FilesViewModelEntryKey() {}
}
