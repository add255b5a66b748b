/*
 * Returns the AuthorizationRequest that AppAuthModule.createLoginRequest builds from the context
 * and service configuration, so the configuration must be provided first; a null result throws
 * NullPointerException.
 */
package app.di2;

import android.content.Context;

import net.openid.appauth.AuthorizationRequest;

public final class AuthServiceProvider {
  public static AuthorizationRequest provideAuthService(Context context, net.openid.appauth.AuthorizationServiceConfiguration config) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppAuthModule.INSTANCE.createLoginRequest(context, config));
  }
}
