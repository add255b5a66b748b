/*
 * Gets the ChatDao from AppModule.provideChatDao for the database, and throws NullPointerException
 * if that method returns null.
 */
package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.ChatDao;

public final class ChatDaoProvider {
  public static ChatDao provideDao(IxretecDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideChatDao(database));
  }
}
