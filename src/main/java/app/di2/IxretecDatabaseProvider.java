package app.di2;

import android.app.Application;

import com.ixretec.ixretec.db.IxretecDatabase;

/**
 * Each call asks AppModule for the database; this class keeps no instance itself.
 */
public final class IxretecDatabaseProvider implements mb.d_2 {
  public static IxretecDatabase provideDatabase(Application application) {
    return mb.c_2.d(AppModule.INSTANCE.provideDatabase(application));
  }
}
