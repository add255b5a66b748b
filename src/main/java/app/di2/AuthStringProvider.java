/*
 * Returns the string from AppAuthModule.getAccountTypeName for the context, and throws
 * NullPointerException when it is null.
 */
package app.di2;

import android.content.Context;

public final class AuthStringProvider {
  public static String provideString(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppAuthModule.INSTANCE.getAccountTypeName(context));
  }
}
