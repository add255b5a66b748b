/*
 * Returns an AlarmRecipientCompanyDao obtained from AppModule.provideRecipientsDao for the
 * database, and throws NullPointerException if that method returns null.
 */
package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.AlarmRecipientCompanyDao;

public final class AlarmRecipientCompanyDaoProvider {
  public static AlarmRecipientCompanyDao provideDao(IxretecDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRecipientsDao(database));
  }
}
