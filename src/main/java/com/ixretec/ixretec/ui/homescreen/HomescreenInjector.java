/*
 * Injection contract: its one method takes a HomescreenFragment to populate.
 */
package com.ixretec.ixretec.ui.homescreen;

public interface HomescreenInjector {
  void injectHomescreen(HomescreenFragment homescreenFragment);
}
