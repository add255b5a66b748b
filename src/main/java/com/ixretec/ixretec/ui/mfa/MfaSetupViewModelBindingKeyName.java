package com.ixretec.ixretec.ui.mfa;

/**
 * Class name used as the map key of the view model binding.
 */
public final class MfaSetupViewModelBindingKeyName {
  /**
   * Not final, so a runtime assignment changes what later readers see.
   */
  public static String className = "com.ixretec.ixretec.ui.mfa.B";
}
