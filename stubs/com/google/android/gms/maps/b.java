// Stand-in for the Google Maps camera update factory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class b {
    /** Centre on a point at the given zoom. */
    public static a a(LatLng point, float zoom) {
        return new a(new CameraPosition(point, zoom, 0f, 0f), null, 0);
    }

    public static a a(CameraPosition position) {
        return new a(position, null, 0);
    }

    /** Centre and zoom so that all points show, padding pixels in from the view's edges. */
    public static a a(List<LatLng> points, int padding) {
        return new a(null, points, padding);
    }
}
