/*
 * Injection contract: its one method takes an AboutFragment to populate.
 */
package com.ixretec.ixretec.ui.help;

public interface AboutFragmentInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}
