package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.SignupRequestDao;

/**
 * Stateless; the DAO comes from the database passed in.
 */
public final class SignupRequestDaoProvider implements mb.d_2 {
  public static SignupRequestDao provideDao(IxretecDatabase database) {
    return mb.c_2.d(AppModule.INSTANCE.provideSignupRequestDao(database));
  }
}
