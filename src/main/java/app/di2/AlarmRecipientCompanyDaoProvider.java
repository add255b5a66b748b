package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.AlarmRecipientCompanyDao;

/**
 * The DAO comes from provideRecipientsDao; nothing is kept between calls here.
 */
public final class AlarmRecipientCompanyDaoProvider implements mb.d_2 {
  public static AlarmRecipientCompanyDao provideDao(IxretecDatabase database) {
    return mb.c_2.d(AppModule.INSTANCE.provideRecipientsDao(database));
  }
}
