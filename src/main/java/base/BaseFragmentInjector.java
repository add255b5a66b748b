package base;

import app.form.BaseValidatedFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sets BaseValidatedFragment's injected members for its step fragments, as Hilt's members injector does.
 */
public final class BaseFragmentInjector {
  private BaseFragmentInjector() {}

  public static void injectAnalytics(BaseValidatedFragment<?> instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
