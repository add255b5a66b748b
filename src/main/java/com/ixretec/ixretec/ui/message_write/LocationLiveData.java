package com.ixretec.ixretec.ui.message_write;

import I7.g_2;
import I7.h_2;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.lifecycle.O_2;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

public class LocationLiveData extends O_2<Location> implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, g_2 {
    private GoogleApiClient apiClient;

    /**
     * This object is registered for both connection and failure callbacks.
     */
    public LocationLiveData(Context context) {
        this.apiClient = new GoogleApiClient.Builder(context, this, this).a((com.google.android.gms.common.api.a_2) h_2.a).b();
    }

    @Override // androidx.lifecycle.O_2
    protected void l() {
        this.apiClient.d();
    }

    @Override // androidx.lifecycle.O_2
    protected void m() {
        // Update removal runs only while j() is true, but e() runs either way.
        if (this.apiClient.j()) {
            h_2.b.a(this.apiClient, this);
        }
        this.apiClient.e();
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public void onConnected(Bundle bundle) {
        I7.b_2 locationApi = h_2.b;
        Location location = locationApi.c(this.apiClient);
        // Without a last known location, nothing is pushed until a(Location) delivers one.
        if (location != null) {
            q(location);
        }
        // Only request live updates while someone is observing
        if (h()) {
            locationApi.b(this.apiClient, new LocationRequest().f0(1), this);
        }
    }

    @Override // I7.g_2
    public void a(Location location) {
        // Goes through the same q path as the initial location.
        q(location);
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
    public void onConnectionFailed(o7.b_2 connectionResult) {
        // The result of i() is dropped, and observers receive no value on failure.
        connectionResult.i();
    }

    /**
     * Empty. Requests are not reissued here, so nothing resumes until onConnected runs again.
     */
    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public void onConnectionSuspended(int i) {
    }
}
