package com.ixretec.ixretec.ui.quadero.write;

public interface IssueEditorInjector {
  /**
   * The object from generatedComponent() is cast to this type to inject a CategoryStepFragment.
   */
  void injectDialog(CategoryStepFragment dialog);
}
