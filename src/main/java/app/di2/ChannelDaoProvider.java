package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.ChannelDao;

/**
 * Stateless; each call asks AppModule for the channel DAO again.
 */
public final class ChannelDaoProvider implements mb.d_2 {
  public static ChannelDao provideDao(IxretecDatabase database) {
    return mb.c_2.d(AppModule.INSTANCE.provideChannelDao(database));
  }
}
