/*
 * Creates the ReplyApi through AppModule.provideReplyApi with the given Retrofit, and throws
 * NullPointerException if it yields null.
 */
package app.di2;

import com.ixretec.ixretec.api.services.ReplyApi;

import retrofit2.Retrofit;

public final class ReplyApiProvider {
  public static ReplyApi provideReplyApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideReplyApi(retrofit));
  }
}
