/*
 * Injection method HiltChannelCreationFragment calls after casting its generated component to
 * this.
 */
package com.ixretec.ixretec.ui.chat;

public interface ChannelCreationFragmentEntryPoint {
  void injectChannelCreationFragment(ChannelCreationFragment channelCreationFragment);
}
