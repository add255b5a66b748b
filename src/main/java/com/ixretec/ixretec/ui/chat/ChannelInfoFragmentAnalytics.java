package com.ixretec.ixretec.ui.chat;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ChannelInfoFragmentAnalytics {

  /**
   * Writes the field directly, so analytics cannot become private or leave this package.
   */
  public static void setAnalytics(ChannelInfoFragment cls,
      com.google.firebase.analytics.FirebaseAnalytics analytics) {
    ((ChannelInfoFragment) cls).analytics = analytics;
  }

  /**
   * Writes chatClient directly; a later call replaces the earlier value, and the field cannot
   * become private.
   */
  public static void setChannelInfoSource(ChannelInfoFragment cls, io.getstream.chat.android.client.ChatClient chatClient) {
    ((ChannelInfoFragment) cls).chatClient = chatClient;
  }
}
