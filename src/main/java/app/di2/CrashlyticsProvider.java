/*
 * Asks the passed FirebaseModule instance rather than a singleton for FirebaseCrashlytics with the
 * context, and throws NullPointerException on null.
 */
package app.di2;

import android.content.Context;

public final class CrashlyticsProvider {
  public static com.google.firebase.crashlytics.FirebaseCrashlytics provideCrashlytics(FirebaseModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.getCrashlytics(context));
  }
}
