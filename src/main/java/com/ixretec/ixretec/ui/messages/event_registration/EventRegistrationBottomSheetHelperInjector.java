/*
 * Static setter that assigns an EventRegistrationHelper to a bottom sheet's package-visible helper
 * field, replacing any earlier value.
 */
package com.ixretec.ixretec.ui.messages.event_registration;

import com.ixretec.ixretec.util.EventRegistrationHelper;

/**
 * Sets the helper of an EventRegistrationBottomSheet.
 */
public final class EventRegistrationBottomSheetHelperInjector {
  public static void injectFieldHelper(EventRegistrationBottomSheet eventRegistrationBottomSheet,
      EventRegistrationHelper helper) {
    eventRegistrationBottomSheet.helper = helper;
  }
}
