/*
 * Cast target for the generated component; InjectableBookingSortByBottomSheet injects through it
 * once.
 */
package com.ixretec.ixretec.ui.booking;

public interface BookingSortByInjector {
  void injectBookingSortBy(BookingSortByBottomSheet bookingSortByBottomSheet);
}
