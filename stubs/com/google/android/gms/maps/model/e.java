// Stand-in for a Google Maps marker: a() removes it, a(LatLng) moves it, b() is its position,
// e() hides its info window.
package com.google.android.gms.maps.model;

public final class e {
    private final com.google.android.gms.maps.c map;
    private LatLng position;
    private final String title;
    private final a icon;
    private final boolean draggable;

    public e(com.google.android.gms.maps.c map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
        this.draggable = options.draggable;
    }

    public void a() {
        map.remove(this);
    }

    public void a(LatLng position) {
        this.position = position;
    }

    public LatLng b() {
        return position;
    }

    public void e() {
        if (map.getInfoWindowMarker() == this) {
            map.hideInfoWindow();
        }
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public com.google.android.gms.maps.c getMap() {
        return map;
    }

    public String getTitle() {
        return title;
    }

    public a getIcon() {
        return icon;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
