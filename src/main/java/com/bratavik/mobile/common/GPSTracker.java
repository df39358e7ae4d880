package com.bratavik.mobile.common;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;

/**
 * The device's last known location, read once when the tracker is made: from the network provider
 * first, else from GPS. canGetLocation() is false when location permission is missing, both
 * providers are off or neither has a fix yet; the coordinates are then 0.
 */
public class GPSTracker {

    private final Context context;
    private Location location;

    public GPSTracker(Context context) {
        this.context = context;
        location = lastKnownLocation();
    }

    private Location lastKnownLocation() {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        boolean fineGranted = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarseGranted = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!fineGranted && !coarseGranted) {
            return null;
        }
        Location found = null;
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            found = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (found == null && fineGranted
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            found = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        return found;
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    /**
     * Asks the user to turn location on; Settings opens the system location settings.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.common_gps_title)
                .setMessage(R.string.common_gps_message)
                .setPositiveButton(R.string.common_gps_settings, (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .show();
    }
}
