package app.di2;

import android.content.Context;

/**
 * The String returned is the base URL that AppModule derives from the context.
 */
public final class ContextStringProvider implements mb.d_2 {
  public static String provideString(Context context) {
    return mb.c_2.d(AppModule.INSTANCE.provideBaseUrl(context));
  }
}
