package com.ixretec.ixretec.ui.forms.dialog;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class RequestFormsDialogViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.forms.dialog.ConfirmWorkflowViewModel.class.getName();

  private RequestFormsDialogViewModelEntryKey() {}
}
