package bookingsteps;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixretec.ixretec.ui.booking.form.BookingDetailsStepFragment;
import com.ixretec.ixretec.ui.booking.form.BookingSummaryStepFragment;

/**
 * Sets the booking steps' injected analytics, as Hilt's members injector does. Only the DI
 * component calls it.
 */
public final class BookingStepInjector {
  private BookingStepInjector() {}

  public static void injectAnalytics(BookingDetailsStepFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAnalytics(BookingSummaryStepFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
