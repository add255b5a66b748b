/*
 * Asks the passed FirebaseModule instance for FirebaseAnalytics using the context, and returns it,
 * throwing NullPointerException when the module method returns null.
 */
package app.di2;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsProvider {
  public static FirebaseAnalytics provideFirebaseAnalytics(FirebaseModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.getFirebaseAnalytics(context));
  }
}
