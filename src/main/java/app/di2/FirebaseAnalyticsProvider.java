package app.di2;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reads from the FirebaseModule instance handed in, not from a shared INSTANCE singleton.
 */
public final class FirebaseAnalyticsProvider implements mb.d_2 {
  public static FirebaseAnalytics provideFirebaseAnalytics(FirebaseModule module, Context context) {
    return mb.c_2.d(module.getFirebaseAnalytics(context));
  }
}
