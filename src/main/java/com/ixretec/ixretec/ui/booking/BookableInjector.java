/*
 * Cast target for the generated component; BindingBookableFragment injects through it once.
 */
package com.ixretec.ixretec.ui.booking;

public interface BookableInjector {
  void injectBookable(BookableFragment bookableFragment);
}
