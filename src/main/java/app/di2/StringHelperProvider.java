/*
 * Returns the EventRegistrationHelper that AppModule.provideUrlBuilder builds from the given
 * string, and throws NullPointerException if it is null.
 */
package app.di2;

import com.ixretec.ixretec.util.EventRegistrationHelper;

public final class StringHelperProvider {
  public static EventRegistrationHelper provideStringHelper(String baseUrl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUrlBuilder(baseUrl));
  }
}
