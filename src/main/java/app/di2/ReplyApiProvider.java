package app.di2;

import com.ixretec.ixretec.api.services.ReplyApi;

import retrofit2.Retrofit;

/**
 * Built from the Retrofit passed in; this class adds nothing of its own.
 */
public final class ReplyApiProvider implements mb.d_2 {
  public static ReplyApi provideReplyApi(Retrofit retrofit) {
    return mb.c_2.d(AppModule.INSTANCE.provideReplyApi(retrofit));
  }
}
