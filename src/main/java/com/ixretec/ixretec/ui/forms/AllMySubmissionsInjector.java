/*
 * Declares the call that injects dependencies into an AllMySubmissionsFragment instance.
 */
package com.ixretec.ixretec.ui.forms;

public interface AllMySubmissionsInjector {
  void injectAllMySubmissions(AllMySubmissionsFragment allMySubmissionsFragment);
}
