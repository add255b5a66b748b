/*
 * Gets the EventRegistrationDao from AppModule.provideEventRegistrationDao for the database, and
 * throws NullPointerException if the module returns null.
 */
package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.EventRegistrationDao;

public final class EventRegistrationDaoProvider {
  public static EventRegistrationDao provideDao(IxretecDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEventRegistrationDao(database));
  }
}
