/*
 * Returns a coil ImageLoader that AppModule.provideImageLoader builds from the context and OkHttp
 * client, and throws NullPointerException on a null result.
 */
package app.di2;

import android.content.Context;

import okhttp3.OkHttpClient;

public final class HttpCacheProvider {
  public static coil.ImageLoader provideHttpCache(Context context, OkHttpClient client) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideImageLoader(context, client));
  }
}
