package com.ixretec.ixretec.ui.forms.dialog;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class RequestFormsDialogViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private RequestFormsDialogViewModelEntry() {}
}
