package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.EnvironmentRepository;

/**
 * A method named provideDao returns an EnvironmentRepository from provideEnvironmentDao.
 */
public final class EnvironmentRepositoryProvider implements mb.d_2 {
  public static EnvironmentRepository provideDao(IxretecDatabase database) {
    return mb.c_2.d(AppModule.INSTANCE.provideEnvironmentDao(database));
  }
}
