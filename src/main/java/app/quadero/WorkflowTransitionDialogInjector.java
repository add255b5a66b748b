package app.quadero;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sets WorkflowTransitionDialog's injected analytics, as Hilt's members injector does.
 */
public final class WorkflowTransitionDialogInjector {
  private WorkflowTransitionDialogInjector() {}

  public static void injectAnalytics(WorkflowTransitionDialog instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
