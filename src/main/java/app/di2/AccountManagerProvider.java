package app.di2;

import android.accounts.AccountManager;
import android.content.Context;

/**
 * Obtained through AppAuthModule using the given Context; nothing is kept here.
 */
public final class AccountManagerProvider implements mb.d_2 {
  public static AccountManager provideAccountManager(Context context) {
    return mb.c_2.d(AppAuthModule.INSTANCE.getAccountManager(context));
  }
}
