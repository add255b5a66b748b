/*
 * Gets the ChannelDao from AppModule.provideChannelDao for the database, and throws
 * NullPointerException when it returns null.
 */
package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.ChannelDao;

public final class ChannelDaoProvider {
  public static ChannelDao provideDao(IxretecDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideChannelDao(database));
  }
}
