package com.ixretec.ixretec.ui.message_write;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

public class LocationLiveData extends MutableLiveData<Location> implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private GoogleApiClient apiClient;

    /**
     * This object is registered for both connection and failure callbacks.
     */
    public LocationLiveData(Context context) {
        this.apiClient = new GoogleApiClient.Builder(context, this, this).addApi(LocationServices.API).build();
    }

    @Override
    protected void onActive() {
        this.apiClient.connect();
    }

    @Override
    protected void onInactive() {
        // Update removal runs only while isConnected() is true, but disconnect() runs either way.
        if (this.apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(this.apiClient, this);
        }
        this.apiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        com.google.android.gms.location.FusedLocationProviderApi locationApi = LocationServices.FusedLocationApi;
        Location location = locationApi.getLastLocation(this.apiClient);
        // Without a last known location, nothing is pushed until onLocationChanged delivers one.
        if (location != null) {
            setValue(location);
        }
        // Only request live updates while someone is observing
        if (hasActiveObservers()) {
            locationApi.requestLocationUpdates(this.apiClient, new LocationRequest().setNumUpdates(1), this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Goes through the same setValue path as the initial location.
        setValue(location);
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
        // The result of getErrorCode() is dropped, and observers receive no value on failure.
        connectionResult.getErrorCode();
    }

    /**
     * Empty. Requests are not reissued here, so nothing resumes until onConnected runs again.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }
}
