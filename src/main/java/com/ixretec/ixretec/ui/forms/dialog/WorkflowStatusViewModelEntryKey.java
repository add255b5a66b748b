package com.ixretec.ixretec.ui.forms.dialog;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class WorkflowStatusViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.forms.dialog.ApprovalFlowStatusViewModel.class.getName();

  private WorkflowStatusViewModelEntryKey() {}
}
