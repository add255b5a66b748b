/*
 * Static helpers that write a ChatClient into ChannelListFragment's chatClient field and a
 * FeatureFlag into its featureFlag field, replacing any earlier value.
 */
package com.ixretec.ixretec.ui.chat;

import io.getstream.chat.android.client.ChatClient;

import featureflag.FeatureFlag;

public final class ChannelListFieldSetters {
  public static void setChannelListSource(ChannelListFragment chatFragment, ChatClient chatClient) {
    chatFragment.chatClient = (chatClient);
  }

  public static void setChannelListTracker(ChannelListFragment chatFragment, FeatureFlag featureFlag) {
    chatFragment.featureFlag = (featureFlag);
  }
}
