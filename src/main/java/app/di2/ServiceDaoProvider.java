/*
 * Gets the ServiceDao from AppModule.provideServicesDao for the database, and throws
 * NullPointerException when that method returns null.
 */
package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.ServiceDao;

public final class ServiceDaoProvider {
  public static ServiceDao provideDao(IxretecDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideServicesDao(database));
  }
}
