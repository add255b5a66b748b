/*
 * Reports the feature as on: isEnabled returns true unconditionally.
 */
package com.ixretec.ixretec.ui.alarm;

public final class AlarmFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
