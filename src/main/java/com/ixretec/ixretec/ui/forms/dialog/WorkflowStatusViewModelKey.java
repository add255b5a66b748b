package com.ixretec.ixretec.ui.forms.dialog;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class WorkflowStatusViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.forms.dialog.ApprovalFlowStatusViewModel.class.getName();

  private WorkflowStatusViewModelKey() {}
}
