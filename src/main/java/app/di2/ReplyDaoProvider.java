/*
 * Gets the ReplyDao from AppModule.provideRepliesDao for the database, and throws
 * NullPointerException when the module returns null.
 */
package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.ReplyDao;

public final class ReplyDaoProvider {
  public static ReplyDao provideDao(IxretecDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRepliesDao(database));
  }
}
