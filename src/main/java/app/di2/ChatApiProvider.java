/*
 * Creates the ChatApi through AppModule.provideChatApi with the given Retrofit, and throws
 * NullPointerException if it yields null.
 */
package app.di2;

import com.ixretec.ixretec.api.services.ChatApi;

import retrofit2.Retrofit;

public final class ChatApiProvider {
  public static ChatApi provideChatApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideChatApi(retrofit));
  }
}
