// Stand-in for a Google Maps marker icon: a drawable resource.
package com.google.android.gms.maps.model;

public final class a {
    private final int resourceId;

    a(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
