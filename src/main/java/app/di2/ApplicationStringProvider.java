package app.di2;

import android.app.Application;

/**
 * The String comes from provideStringResource, resolved against this Application.
 */
public final class ApplicationStringProvider implements mb.d_2 {
  public static String provideString(Application application) {
    return mb.c_2.d(AppModule.INSTANCE.provideStringResource(application));
  }
}
