/*
 * Passes the application, Gson instance, OkHttp client and RetrofitAuthInterceptor2 to
 * AppModule.provideRetrofit and returns the Retrofit it builds, which the API providers here take
 * as input; a null result throws NullPointerException.
 */
package app.di2;

import android.app.Application;

import com.google.gson.Gson;

import app.auth.RetrofitAuthInterceptor2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitProvider {
  public static Retrofit provideRetrofit(Application application, Gson gson, OkHttpClient client,
      RetrofitAuthInterceptor2 interceptor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofit(application, gson, client, interceptor));
  }
}
