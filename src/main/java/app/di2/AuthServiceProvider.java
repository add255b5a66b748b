package app.di2;

import android.content.Context;

import net.openid.appauth.e_2;

/**
 * The value comes from AppAuthModule.createLoginRequest with this context and config.
 */
public final class AuthServiceProvider implements mb.d_2 {
  public static e_2 provideAuthService(Context context, net.openid.appauth.h_2 config) {
    return mb.c_2.d(AppAuthModule.INSTANCE.createLoginRequest(context, config));
  }
}
