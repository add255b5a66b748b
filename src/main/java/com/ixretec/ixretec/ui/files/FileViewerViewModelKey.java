package com.ixretec.ixretec.ui.files;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class FileViewerViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.files.FileViewerViewModel.class.getName();

  private FileViewerViewModelKey() {}
}
