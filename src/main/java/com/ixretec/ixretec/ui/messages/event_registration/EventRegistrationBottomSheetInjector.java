package com.ixretec.ixretec.ui.messages.event_registration;

/**
 * Injects the dependencies of an EventRegistrationBottomSheet.
 */
public interface EventRegistrationBottomSheetInjector {
  /**
   * Called from Hilt_EventRegistrationBottomSheet.inject at most once per bottom sheet instance.
   */
  void injectEventRegistrationBottomSheet(EventRegistrationBottomSheet eventRegistrationBottomSheet);
}
