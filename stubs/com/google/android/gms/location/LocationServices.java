// Stand-in for Google Play services' location services: API is the location API, FusedLocationApi
// the fused location provider, which hands on to the platform's LocationManager and its enabled providers.
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static final class FusedLocationProviderApi {
        /** The newest last known location of the enabled providers, or null. */
        public Location getLastLocation(GoogleApiClient client) {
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
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                final LocationListener listener) {
            LocationManager manager = client.getLocationManager();
            android.location.LocationListener platformListener = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }
            };
            for (String provider : manager.getProviders(true)) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    // Only the interval is used; the request's fastest interval and priority are
                    // ignored here, whereas the fused provider applies them.
                    manager.requestLocationUpdates(provider, request.interval, 0f, platformListener, Looper.getMainLooper());
                }
            }
            client.keep(platformListener);
        }
    }
}
