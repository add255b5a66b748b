package com.ixretec.ixretec.ui.mfa;

/**
 * Class name used as the map key of the view model.
 */
public final class MfaViewModelKeyName {
  /**
   * Holds the same string as MfaViewModelBindingKeyName.className, so change both together.
   */
  public static String className = "com.ixretec.ixretec.ui.mfa.F";
}
