// Stand-in for the Google Maps camera update factory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class CameraUpdateFactory {
    /** Centre on a point at the given zoom. */
    public static CameraUpdate newLatLngZoom(LatLng point, float zoom) {
        return new CameraUpdate(new CameraPosition(point, zoom, 0f, 0f), null, 0);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position, null, 0);
    }

    /** Centre and zoom so that all points show, padding pixels in from the view's edges. */
    public static CameraUpdate newLatLngBounds(List<LatLng> points, int padding) {
        // Takes a list of points here; Google Maps' newLatLngBounds takes a LatLngBounds.
        return new CameraUpdate(null, points, padding);
    }
}
