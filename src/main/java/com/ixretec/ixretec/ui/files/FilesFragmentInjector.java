package com.ixretec.ixretec.ui.files;

/** Injects the dependencies of {@link FilesFragment}. */
public interface FilesFragmentInjector {
  /**
   * FilesHiltListFragment calls this at most once for each fragment instance.
   */
  void inject(FilesFragment fragment);
}
