// Stand-in for Google Play services' location services: a is the location API, b the fused
// location provider, which hands on to the platform's LocationManager and its enabled providers.
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.m;

public final class h {
    public static final com.google.android.gms.common.api.a a = new com.google.android.gms.common.api.a();
    public static final FusedLocation b = new FusedLocation();

    public static final class FusedLocation {
        /** The newest last known location of the enabled providers, or null. */
        public Location a(m client) {
            LocationManager manager = client.getLocationManager();
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best;
        }

        /** Asks every enabled provider but the passive one for updates at the request's interval. */
        public void a(m client, LocationRequest request, final g listener) {
            LocationManager manager = client.getLocationManager();
            LocationListener platformListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.a(location);
                }
            };
            for (String provider : manager.getProviders(true)) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    manager.requestLocationUpdates(provider, request.interval, 0f, platformListener, Looper.getMainLooper());
                }
            }
            client.keep(platformListener);
        }
    }
}
