/*
 * Feature switch; isEnabled() returns the constant true every time.
 */
package com.ixretec.ixretec.ui.quadero;

public final class QuadeRoFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
