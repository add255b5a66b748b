/*
 * Returns an EnvironmentRepository from AppModule.provideEnvironmentDao for the database, and
 * throws NullPointerException when that method returns null.
 */
package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.EnvironmentRepository;

public final class EnvironmentRepositoryProvider {
  public static EnvironmentRepository provideDao(IxretecDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEnvironmentDao(database));
  }
}
