package com.ixretec.ixretec.ui.mfa;

/**
 * Class name used as the map key of the view model.
 */
public final class EnrollmentViewModelKeyName {
  /**
   * Holds the same string as EnrollmentViewModelBindingKeyName.className, so change both together.
   */
  public static String className = "com.ixretec.ixretec.ui.mfa.t";
}
