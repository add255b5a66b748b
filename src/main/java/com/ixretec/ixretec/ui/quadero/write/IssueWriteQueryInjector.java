package com.ixretec.ixretec.ui.quadero.write;

public interface IssueWriteQueryInjector {
  /**
   * The object from generatedComponent() is cast to this type to inject an IssueDetailsFragment.
   */
  void injectFragment(IssueDetailsFragment fragment);
}
