package app.di2;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * The value comes from provideImageLoader, built on the given context and OkHttpClient.
 */
public final class HttpCacheProvider implements mb.d_2 {
  public static h4.h_2 provideHttpCache(Context context, OkHttpClient client) {
    return mb.c_2.d(AppModule.INSTANCE.provideImageLoader(context, client));
  }
}
