/*
 * Returns the string AppModule.provideStringResource reads from the application, and throws
 * NullPointerException if it is null.
 */
package app.di2;

import android.app.Application;

public final class ApplicationStringProvider {
  public static String provideString(Application application) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStringResource(application));
  }
}
