// Stand-in for the Google Maps marker icon factory: a(resource id).
package com.google.android.gms.maps.model;

public final class b {
    public static a a(int resourceId) {
        return new a(resourceId);
    }
}
