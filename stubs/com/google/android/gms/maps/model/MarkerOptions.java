// Stand-in for the Google Maps marker options: a(LatLng) position, a(String) title, b(String)
// snippet, a(icon), a(u, v) anchor, a(boolean) draggable.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    a icon;
    float anchorU = 0.5f;
    float anchorV = 1f;
    boolean draggable;

    public MarkerOptions a(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions a(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions b(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions a(a icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions a(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions a(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
