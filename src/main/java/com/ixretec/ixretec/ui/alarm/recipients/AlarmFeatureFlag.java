/*
 * Feature check for alarm recipients that returns true unconditionally, with no other condition
 * checked.
 */
package com.ixretec.ixretec.ui.alarm.recipients;

public final class AlarmFeatureFlag {
  public static boolean enabled() {
    return true;
  }
}
