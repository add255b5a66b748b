package modules;

import android.app.Application;
import android.location.Geocoder;

import app.di2.AppModule;

import dagger.internal.Preconditions;

/**
 * Provides Geocoder from AppModule.provideGeocoder, as Hilt's generated factory does.
 */
public final class GeocoderFactory {
  private GeocoderFactory() {}

  public static Geocoder provide(Application app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGeocoder(app));
  }
}
