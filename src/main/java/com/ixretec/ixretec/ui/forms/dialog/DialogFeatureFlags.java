/*
 * Reports whether the dialog module is enabled, and always answers true.
 */
package com.ixretec.ixretec.ui.forms.dialog;

public final class DialogFeatureFlags {
  public static boolean isModuleEnabled() {
    return true;
  }
}
