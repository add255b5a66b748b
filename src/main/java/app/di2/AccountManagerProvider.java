/*
 * Supplies the AccountManager from AppAuthModule.getAccountManager for the context, and throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import android.accounts.AccountManager;
import android.content.Context;

public final class AccountManagerProvider {
  public static AccountManager provideAccountManager(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppAuthModule.INSTANCE.getAccountManager(context));
  }
}
