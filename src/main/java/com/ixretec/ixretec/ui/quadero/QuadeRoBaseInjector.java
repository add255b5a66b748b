package com.ixretec.ixretec.ui.quadero;

/**
 * inject() casts the result of generatedComponent() to this type, so any other type throws ClassCastException.
 */
public interface QuadeRoBaseInjector {
  void injectBaseFragment(IssueListFragment issueListFragment);
}
