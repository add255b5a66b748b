package com.ixretec.ixretec.ui.forms;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class RequestFormsHomeViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.forms.RequestFormsViewModel.class.getName();

  private RequestFormsHomeViewModelEntryKey() {}
}
