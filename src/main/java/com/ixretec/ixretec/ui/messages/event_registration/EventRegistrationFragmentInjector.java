package com.ixretec.ixretec.ui.messages.event_registration;

/**
 * Injects the dependencies of an EventRegistrationFragment.
 */
public interface EventRegistrationFragmentInjector {
  /**
   * Called from Hilt_EventRegistrationFragment.inject at most once per fragment instance.
   */
  void injectEventRegistrationFragment(EventRegistrationFragment eventRegistrationFragment);
}
