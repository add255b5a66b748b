package app.di2;

import com.ixretec.ixretec.api.services.ChatApi;

import retrofit2.Retrofit;

/**
 * Every call goes back to AppModule.provideChatApi for this Retrofit.
 */
public final class ChatApiProvider implements mb.d_2 {
  public static ChatApi provideChatApi(Retrofit retrofit) {
    return mb.c_2.d(AppModule.INSTANCE.provideChatApi(retrofit));
  }
}
