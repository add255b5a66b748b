package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.EventRegistrationDao;

/**
 * Stateless; the DAO comes from the database passed in.
 */
public final class EventRegistrationDaoProvider implements mb.d_2 {
  public static EventRegistrationDao provideDao(IxretecDatabase database) {
    return mb.c_2.d(AppModule.INSTANCE.provideEventRegistrationDao(database));
  }
}
