/*
 * Builds the IxretecDatabase through AppModule.provideDatabase from the application, and throws
 * NullPointerException if that returns null.
 */
package app.di2;

import android.app.Application;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class IxretecDatabaseProvider {
  public static IxretecDatabase provideDatabase(Application application) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDatabase(application));
  }
}
