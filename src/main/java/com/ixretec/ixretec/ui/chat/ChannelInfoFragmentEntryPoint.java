/*
 * Injection method HiltChannelInfoFragment calls after casting its generated component to this.
 */
package com.ixretec.ixretec.ui.chat;

public interface ChannelInfoFragmentEntryPoint {
  void injectChannelInfoFragment(ChannelInfoFragment channelInfoFragment);
}
