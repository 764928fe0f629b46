// Stand-in for the Google Maps marker click listener: true when the click is consumed, false to
// let the map centre on the marker and show its info window.
package com.google.android.gms.maps;

public interface m {
    boolean a(com.google.android.gms.maps.model.e marker);
}
