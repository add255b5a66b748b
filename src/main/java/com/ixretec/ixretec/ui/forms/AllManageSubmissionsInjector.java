/*
 * Declares the call that injects dependencies into an AllManageSubmissionsFragment.
 */
package com.ixretec.ixretec.ui.forms;

public interface AllManageSubmissionsInjector {
  void injectAllManageSubmissions(AllManageSubmissionsFragment allManageSubmissionsFragment);
}
