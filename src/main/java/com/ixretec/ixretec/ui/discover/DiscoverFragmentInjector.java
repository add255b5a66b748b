package com.ixretec.ixretec.ui.discover;

/** Injects the dependencies of {@link DiscoverFragment}. */
public interface DiscoverFragmentInjector {
  /**
   * Implemented by the component that DiscoverHiltFragment gets from t(); it is called at most
   * once for each fragment instance.
   */
  void inject(DiscoverFragment fragment);
}
