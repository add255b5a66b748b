package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.MemberAccountDao;

/**
 * The DAO comes from provideAccountMemberDao on the given database.
 */
public final class MemberAccountDaoProvider implements mb.d_2 {
  public static MemberAccountDao provideDao(IxretecDatabase database) {
    return mb.c_2.d(AppModule.INSTANCE.provideAccountMemberDao(database));
  }
}
