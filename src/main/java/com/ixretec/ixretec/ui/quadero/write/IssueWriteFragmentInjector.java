package com.ixretec.ixretec.ui.quadero.write;

public interface IssueWriteFragmentInjector {
  /**
   * The object from generatedComponent() is cast to this type to inject an IssueWriteFragment.
   */
  void injectIssueWriteFragment(IssueWriteFragment fragment);
}
