package app.event.form;

import android.location.Geocoder;

/**
 * Sets IssueFormFragment's injected geocoder, as Hilt's members injector does.
 */
public final class IssueFormFragmentInjector {
    private IssueFormFragmentInjector() {}

    public static void injectGeocoder(IssueFormFragment instance, Geocoder geocoder) {
        instance.geocoder = geocoder;
    }
}
