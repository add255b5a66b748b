package com.ixretec.ixretec.ui.events;

/** Injects the dependencies of {@link EventListFragment}. */
public interface EventListFragmentInjector {
  /**
   * EventListHiltFragment calls this at most once for each fragment instance.
   */
  void inject(EventListFragment fragment);
}
