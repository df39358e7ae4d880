/*
 * Shows one place on a Google map. Its latitude, longitude, name and address arrive as string
 * extras; the map fragment loads asynchronously and calls onMapReady, which hands over to
 * setUpMap. setUpMap marks the place and the device position from GPSTracker, or shows the
 * tracker's settings prompt when no location is available.
 */
package com.bratavik.mobile.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.GPSTracker;

public class Maps extends FragmentActivity implements OnMapReadyCallback {

    String LocName;
    String locAddress;
    private GoogleMap googleMap;
    /**
     * Coordinates are kept as strings and only parsed in setUpMap.
     */
    String latitude;
    String longitude;

    GPSTracker gps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity);
        this.getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.myAccentColor));

        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        LocName = getIntent().getStringExtra("LocName");
        locAddress = getIntent().getStringExtra("address");

        gps = new GPSTracker(this);

        MapFragment mapFragment = null;
        // getFragmentManager is the platform fragment manager, so the map in map_activity has to
        // be a MapFragment for this lookup and cast.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mapFragment = (MapFragment) getFragmentManager()
                    .findFragmentById(R.id.map);
        }
        // Without the fragment getMapAsync is never called, so setUpMap never runs.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        setUpMap();
    }

    public void setUpMap() {
        if (gps.canGetLocation()) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            // The request is only fired: setup carries on at once whatever the user answers, and
            // no result callback for code 2 exists in this class.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},2);
            }

            googleMap.setTrafficEnabled(true);
            googleMap.setIndoorEnabled(true);
            googleMap.setBuildingsEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);

            // Double.parseDouble throws on a null or non-numeric extra; "24.5" parses, "" throws
            // NumberFormatException.
            LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));

            // The camera centers on the place at zoom 16, a street-level view.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

            googleMap.addMarker(new MarkerOptions()
                    .title(LocName)
                    .snippet(locAddress)
                    .position(latLng));
            // current device latitude and longitude
            double lat = gps.getLatitude();
            double lon = gps.getLongitude();
            LatLng latLng2 = new LatLng(lat, lon);
            googleMap.addMarker(new MarkerOptions()
                    .title("My Location")
                    .snippet("")
                    .position(latLng2));

        } else {
            gps.showSettingsAlert();
        }
    }
}
