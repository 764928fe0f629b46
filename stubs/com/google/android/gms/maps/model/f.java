// Stand-in for a Google Maps polyline: a() removes it.
package com.google.android.gms.maps.model;

import java.util.List;

public final class f {
    private final com.google.android.gms.maps.c map;
    private final List<LatLng> points;
    private final int color;

    public f(com.google.android.gms.maps.c map, PolylineOptions options) {
        this.map = map;
        this.points = options.points;
        this.color = options.color;
    }

    public void a() {
        map.remove(this);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }
}
