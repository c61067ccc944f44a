package app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Device location tracker: between start() and stop() it hands every fix from the GPS and network
 * providers to its presenter. Callers check the location permission before start().
 */
public final class BranchView implements LocationListener {
    public BranchContract presenter;
    private final LocationManager locationManager;

    public BranchView(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void start() {
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager != null && locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, 60000L, 0.0f, this, Looper.getMainLooper());
            }
        }
    }

    public void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    public void stopLocationUpdates() {
        stop();
    }

    /** The presenter has its fix: no more updates are needed. */
    public void onLocationReceived() {
        stop();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (presenter != null) {
            presenter.onLocationChanged(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
