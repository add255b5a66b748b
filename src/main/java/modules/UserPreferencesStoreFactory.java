/*
 * Provides the DataStore of UserPreferences for dependency injection, which AppModule builds from
 * the application context and the given UserPreferencesSerializer.
 */
package modules;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.di2.AppModule;

import com.ixretec.ixretec.storage.UserPreferences;

import dagger.internal.Preconditions;

import storage.UserPreferencesSerializer;

/**
 * Provides the user preferences store from AppModule.provideUserPreferencesStore, as Hilt's generated factory does.
 */
public final class UserPreferencesStoreFactory {
  /**
   * Never instantiated; callers use the static provide method.
   */
  private UserPreferencesStoreFactory() {}

  public static DataStore<UserPreferences> provide(Context appContext, UserPreferencesSerializer serializer) {
    // checkNotNullFromProvides rejects a null store with an exception.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserPreferencesStore(appContext, serializer));
  }
}
