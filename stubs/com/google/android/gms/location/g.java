// Stand-in for Google Play services' location listener: a(Location) on each new fix.
package com.google.android.gms.location;

import android.location.Location;

public interface g {
    void a(Location location);
}
