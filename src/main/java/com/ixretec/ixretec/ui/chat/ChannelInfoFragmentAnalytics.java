/*
 * Two static setters store a FirebaseAnalytics and a ChatClient into the given fragment's fields;
 * a null fragment throws NullPointerException.
 */
package com.ixretec.ixretec.ui.chat;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ChannelInfoFragmentAnalytics {

  public static void setAnalytics(ChannelInfoFragment instance,
      com.google.firebase.analytics.FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void setChannelInfoSource(ChannelInfoFragment instance, io.getstream.chat.android.client.ChatClient chatClient) {
    instance.chatClient = chatClient;
  }
}
