package app.di2;

import android.content.Context;

/**
 * The value comes from the passed module and context; this class keeps none.
 */
public final class CrashlyticsProvider implements mb.d_2 {
  public static com.google.firebase.crashlytics.b_2 provideCrashlytics(FirebaseModule module, Context context) {
    return mb.c_2.d(module.getCrashlytics(context));
  }
}
