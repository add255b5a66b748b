/*
 * Returns the string AppModule.provideBaseUrl derives from the context, and throws
 * NullPointerException when that method returns null.
 */
package app.di2;

import android.content.Context;

public final class ContextStringProvider {
  public static String provideString(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBaseUrl(context));
  }
}
