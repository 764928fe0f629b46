// Stand-in for Google Play services' location request: a() makes one, a(long) sets the update
// interval, b(long) the fastest interval, a(int) the priority.
package com.google.android.gms.location;

public final class LocationRequest {
    long interval = 3600000L;
    long fastestInterval;
    int priority = 102;

    public static LocationRequest a() {
        return new LocationRequest();
    }

    public LocationRequest a(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest b(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest a(int priority) {
        this.priority = priority;
        return this;
    }
}
