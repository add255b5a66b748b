package com.ixretec.ixretec.ui.messages.event_registration;

/**
 * Injects the dependencies of a MyEventRegistrationsFragment.
 */
public interface MyEventRegistrationsFragmentInjector {
  /**
   * Called from Hilt_MyEventRegistrationsFragment.inject at most once per fragment instance.
   */
  void injectMyEventRegistrationsFragment(MyEventRegistrationsFragment myEventRegistrationsFragment);
}
