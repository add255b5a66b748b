package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.AccountDao;

/**
 * Stateless; the DAO comes from the given database through AppModule.
 */
public final class AccountDaoProvider implements mb.d_2 {
  public static AccountDao provideDao(IxretecDatabase database) {
    return mb.c_2.d(AppModule.INSTANCE.provideAccountDao(database));
  }
}
