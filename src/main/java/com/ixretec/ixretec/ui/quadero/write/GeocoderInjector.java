/*
 * Assigns a Geocoder directly to an IssueDetailsFragment's package-visible field.
 */
package com.ixretec.ixretec.ui.quadero.write;

import android.location.Geocoder;

public final class GeocoderInjector {
    public static void setGeocoder(IssueDetailsFragment fragment, Geocoder geocoder) {
        fragment.geocoder = geocoder;
    }
}
