/*
 * Supplies the AppAuth AuthorizationServiceConfiguration that AppAuthModule builds from the
 * context, and throws NullPointerException on a null result.
 */
package app.di2;

import android.content.Context;

public final class AuthConfigProvider {
  public static net.openid.appauth.AuthorizationServiceConfiguration provideAuthConfig(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppAuthModule.INSTANCE.createAuthServiceConfiguration(context));
  }
}
