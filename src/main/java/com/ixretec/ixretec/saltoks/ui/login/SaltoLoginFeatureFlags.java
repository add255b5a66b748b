/*
 * Reports the feature as on: isEnabled returns true unconditionally.
 */
package com.ixretec.ixretec.saltoks.ui.login;

public final class SaltoLoginFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
