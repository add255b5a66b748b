/*
 * Returns FirebaseRemoteConfig from the passed FirebaseModule, and throws NullPointerException
 * when it is null.
 */
package app.di2;

public final class RemoteConfigProvider {
  public static com.google.firebase.remoteconfig.FirebaseRemoteConfig provideRemoteConfig(FirebaseModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.getRemoteConfig());
  }
}
