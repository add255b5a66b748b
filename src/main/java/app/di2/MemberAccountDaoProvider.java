/*
 * Returns the MemberAccountDao from AppModule.provideAccountMemberDao for the database, and throws
 * NullPointerException when that method returns null.
 */
package app.di2;

import com.ixretec.ixretec.db.IxretecDatabase;

import app.dao.MemberAccountDao;

public final class MemberAccountDaoProvider {
  public static MemberAccountDao provideDao(IxretecDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAccountMemberDao(database));
  }
}
