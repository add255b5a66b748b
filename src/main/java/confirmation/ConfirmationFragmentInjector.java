package confirmation;

/**
 * Sets ConfirmationFragment's injected members, as Hilt's members injector does.
 */
public final class ConfirmationFragmentInjector {
  private ConfirmationFragmentInjector() {}

  public static void injectAnalytics(com.ixretec.ixretec.ui.login.confirmation.ConfirmationFragment instance, com.google.firebase.analytics.FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
