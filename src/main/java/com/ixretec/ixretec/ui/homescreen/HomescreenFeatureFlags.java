/*
 * Feature switch whose isEnabled() returns true with no condition.
 */
package com.ixretec.ixretec.ui.homescreen;

public final class HomescreenFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
