// Stand-in for a Google Maps camera update: a new camera position, or points the camera must show.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class CameraUpdate {
    private static final float MAX_ZOOM = 21f;

    private final CameraPosition position;
    private final List<LatLng> points;
    private final int padding;

    CameraUpdate(CameraPosition position, List<LatLng> points, int padding) {
        this.position = position;
        this.points = points;
        this.padding = padding;
    }

    /** The camera after this update on a map view of the given size in pixels. */
    CameraPosition apply(CameraPosition current, int width, int height, float density) {
        if (position != null) {
            return position;
        }
        double south = 90, north = -90, west = 180, east = -180;
        for (LatLng point : points) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        // Web Mercator: the world is 256 dp wide at zoom 0 and doubles with each zoom level.
        double world = 256 * density;
        double spanX = (east - west) / 360;
        double spanY = (mercator(north) - mercator(south)) / (2 * Math.PI);
        // A view not yet laid out still gets a zoom here, from a width or height of 1; Google Maps
        // throws for newLatLngBounds on a map of size 0.
        double zoom = Math.min(log2(Math.max(1, width - 2 * padding) / (world * spanX)),
                log2(Math.max(1, height - 2 * padding) / (world * spanY)));
        LatLng centre = new LatLng((south + north) / 2, (west + east) / 2);
        return new CameraPosition(centre, (float) Math.min(MAX_ZOOM, zoom), current.tilt, current.bearing);
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
