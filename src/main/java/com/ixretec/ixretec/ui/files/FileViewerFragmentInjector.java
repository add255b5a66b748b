package com.ixretec.ixretec.ui.files;

/** Injects the dependencies of {@link FileViewerFragment}. */
public interface FileViewerFragmentInjector {
  /**
   * FileViewerHiltFragment calls this at most once for each fragment instance.
   */
  void inject(FileViewerFragment fragment);
}
