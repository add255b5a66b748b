package app.di2;

import android.content.Context;

import net.openid.appauth.e_2;

/**
 * The value comes from AppAuthModule.createLoginRequest with this context and config.
 */
public final class AuthServiceProvider {
  public static e_2 provideAuthService(Context context, net.openid.appauth.h_2 config) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppAuthModule.INSTANCE.createLoginRequest(context, config));
  }
}
