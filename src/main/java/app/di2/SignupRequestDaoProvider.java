/*
 * Gets the SignupRequestDao from AppModule.provideSignupRequestDao for the database, and throws
 * NullPointerException when the module method returns null.
 */
package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.SignupRequestDao;

public final class SignupRequestDaoProvider {
  public static SignupRequestDao provideDao(IxretecDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSignupRequestDao(database));
  }
}
