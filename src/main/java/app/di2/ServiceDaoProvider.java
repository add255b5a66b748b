package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.ServiceDao;

/**
 * Stateless; every call asks AppModule for the DAO again.
 */
public final class ServiceDaoProvider implements mb.d_2 {
  public static ServiceDao provideDao(IxretecDatabase database) {
    return mb.c_2.d(AppModule.INSTANCE.provideServicesDao(database));
  }
}
