/*
 * Reports whether the group module is enabled, and always answers true.
 */
package com.ixretec.ixretec.ui.group;

public final class GroupFeatureFlags {
  public static boolean isModuleEnabled() {
    return true;
  }
}
