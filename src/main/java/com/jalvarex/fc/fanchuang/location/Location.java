/*
 * Keeps one shared position that updates arrive into for as long as the app runs. StartLocation
 * seeds it from each enabled provider's last fix and registers one listener on every provider;
 * later fixes overwrite it. Readers poll getLocationInfo and check getIsLocation before trusting
 * the coordinates, which stay 0 until the first fix.
 */
package com.jalvarex.fc.fanchuang.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.jalvarex.fc.fanchuang.system.JZApp;

/**
 * The device's current position, from Android's LocationManager. StartLocation (after the location
 * permission is granted) takes the last known fix and keeps listening on every provider the app may
 * use; getLocationInfo always returns the same holder.
 */
public class Location {
    /**
     * One holder for the app's life, so callers can keep the reference and still see later fixes
     * through it.
     */
    private static final LocationInfo info = new LocationInfo();

    private static final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(android.location.Location location) {
            info.set(location);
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
    };

    public static void StartLocation() {
        LocationManager lm = (LocationManager) JZApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : lm.getProviders(true)) {
            android.location.Location last = lm.getLastKnownLocation(provider);
            // A provider with no remembered fix leaves the holder as it was; when several
            // providers have one, the last provider in the list wins, not the newest fix.
            if (last != null) {
                info.set(last);
            }
            // Asks for updates no more often than every 60 s and every 100 m moved, delivered on
            // the main thread, so the holder is written from that thread.
            lm.requestLocationUpdates(provider, 60000, 100, listener, Looper.getMainLooper());
        }
    }

    public static LocationInfo getLocationInfo() {
        return info;
    }

    public static class LocationInfo {
        private boolean isLocation;
        private double latitude;
        private double longitude;

        void set(android.location.Location location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            isLocation = true;
        }

        /** true once a position is known */
        public boolean getIsLocation() {
            return isLocation;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
