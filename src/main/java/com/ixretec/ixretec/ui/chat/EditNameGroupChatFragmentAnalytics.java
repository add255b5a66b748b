/*
 * Static setter that stores the given FirebaseAnalytics in the fragment's analytics field; a null
 * fragment throws.
 */
package com.ixretec.ixretec.ui.chat;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class EditNameGroupChatFragmentAnalytics {

  public static void setAnalytics(EditNameGroupChatFragment instance,
      com.google.firebase.analytics.FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
