package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.ChatDao;

/**
 * Stateless; the DAO comes from the database handed in.
 */
public final class ChatDaoProvider implements mb.d_2 {
  public static ChatDao provideDao(IxretecDatabase database) {
    return mb.c_2.d(AppModule.INSTANCE.provideChatDao(database));
  }
}
