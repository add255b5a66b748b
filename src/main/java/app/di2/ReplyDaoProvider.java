package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.ReplyDao;

/**
 * Stateless; every call goes back to AppModule.provideRepliesDao with this database.
 */
public final class ReplyDaoProvider implements mb.d_2 {
  public static ReplyDao provideDao(IxretecDatabase database) {
    return mb.c_2.d(AppModule.INSTANCE.provideRepliesDao(database));
  }
}
