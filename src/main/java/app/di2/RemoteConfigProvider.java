package app.di2;

/**
 * Needs no Context, because the module alone supplies the remote config value.
 */
public final class RemoteConfigProvider implements mb.d_2 {
  public static com.google.firebase.remoteconfig.a_2 provideRemoteConfig(FirebaseModule module) {
    return mb.c_2.d(module.getRemoteConfig());
  }
}
