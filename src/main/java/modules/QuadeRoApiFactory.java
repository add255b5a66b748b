package modules;

import app.di2.AppModule;

import com.ixretec.ixretec.api.services.QuadeRoApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Provides QuadeRoApi from AppModule.provideQuadeRoApi, as Hilt's generated factory does.
 */
public final class QuadeRoApiFactory {
  private QuadeRoApiFactory() {}

  public static QuadeRoApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideQuadeRoApi(retrofit));
  }
}
