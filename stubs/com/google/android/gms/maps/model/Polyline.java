// Stand-in for a Google Maps polyline.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polyline {
    private final GoogleMap map;
    private final List<LatLng> points;
    private final int color;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        // Later adds to these options change this list, unlike Google Maps.
        this.points = options.points;
        this.color = options.color;
    }

    public void remove() {
        map.remove(this);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }
}
