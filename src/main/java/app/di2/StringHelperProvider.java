package app.di2;

import com.ixretec.ixretec.util.EventRegistrationHelper;

/**
 * The baseUrl goes to provideUrlBuilder; the result is an EventRegistrationHelper.
 */
public final class StringHelperProvider implements mb.d_2 {
  public static EventRegistrationHelper provideStringHelper(String baseUrl) {
    return mb.c_2.d(AppModule.INSTANCE.provideUrlBuilder(baseUrl));
  }
}
