package app.di2;

import android.content.Context;

/**
 * The String is the account type name from AppAuthModule, not AppModule.
 */
public final class AuthStringProvider implements mb.d_2 {
  public static String provideString(Context context) {
    return mb.c_2.d(AppAuthModule.INSTANCE.getAccountTypeName(context));
  }
}
