package com.ixretec.ixretec.ui.quadero.write;

public interface ReportWriteInjector {
  /**
   * The object from generatedComponent() is cast to this type to inject a ContactStepFragment.
   */
  void injectFragment(ContactStepFragment fragment);
}
