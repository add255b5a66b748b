package com.ixretec.ixretec.ui.files;

/** Injects the dependencies of {@link SubDirectoryFragment}. */
public interface SubDirectoryFragmentInjector {
  /**
   * SubDirectoryHiltFragment.injectIfNeeded calls this at most once for each instance.
   */
  void inject(SubDirectoryFragment fragment);
}
