package com.ixretec.ixretec.ui.login;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class LoginViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private LoginViewModelEntry() {}
}
