/*
 * Gets the AccountDao from AppModule.provideAccountDao for the given database and throws
 * NullPointerException if it returns null.
 */
package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.AccountDao;

public final class AccountDaoProvider {
  public static AccountDao provideDao(IxretecDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAccountDao(database));
  }
}
