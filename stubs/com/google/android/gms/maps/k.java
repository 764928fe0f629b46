// Stand-in for the Google Maps info-window click listener.
package com.google.android.gms.maps;

public interface k {
    void b(com.google.android.gms.maps.model.e marker);
}
