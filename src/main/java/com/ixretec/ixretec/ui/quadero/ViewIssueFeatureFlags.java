/*
 * Feature switch whose isEnabled() returns true with no condition.
 */
package com.ixretec.ixretec.ui.quadero;

public final class ViewIssueFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
