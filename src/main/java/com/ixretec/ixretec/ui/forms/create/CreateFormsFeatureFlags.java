/*
 * Reports whether the create-forms module is enabled, and always answers true.
 */
package com.ixretec.ixretec.ui.forms.create;

public final class CreateFormsFeatureFlags {
  public static boolean isModuleEnabled() {
    return true;
  }
}
