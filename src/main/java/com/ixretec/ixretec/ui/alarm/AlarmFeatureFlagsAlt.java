/*
 * Same as AlarmFeatureFlags: isEnabled always returns true.
 */
package com.ixretec.ixretec.ui.alarm;

public final class AlarmFeatureFlagsAlt {
  public static boolean isEnabled() {
    return true;
  }
}
