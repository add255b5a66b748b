package com.ixretec.ixretec.ui.files;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class FilesViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.files.DirectoryViewModel.class.getName();

  private FilesViewModelKey() {}
}
