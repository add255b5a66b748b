package com.ixretec.ixretec.ui.quadero.write;

public interface IssueWriteFragmentInjector {
  /**
   * The object from t() is cast to this type to inject an IssueWriteFragment.
   */
  void injectIssueWriteFragment(IssueWriteFragment fragment);
}
