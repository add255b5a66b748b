package app.di2;

import android.content.Context;

/**
 * The config comes from AppAuthModule.createAuthServiceConfiguration for this context.
 */
public final class AuthConfigProvider implements mb.d_2 {
  public static net.openid.appauth.h_2 provideAuthConfig(Context context) {
    return mb.c_2.d(AppAuthModule.INSTANCE.createAuthServiceConfiguration(context));
  }
}
