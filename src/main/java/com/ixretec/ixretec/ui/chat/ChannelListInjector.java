/*
 * Contract with one method that takes a ChannelListFragment; implementations decide what it does.
 */
package com.ixretec.ixretec.ui.chat;

public interface ChannelListInjector {
  void injectChannelListFragment(ChannelListFragment chatFragment);
}
