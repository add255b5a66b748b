package com.ixretec.ixretec.ui.forms.dialog;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class RequestFormsDialogViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.forms.dialog.ConfirmWorkflowViewModel.class.getName();

  private RequestFormsDialogViewModelKey() {}
}
