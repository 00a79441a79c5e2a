// Stand-in for com.google.android.m4b.maps.OnMapReadyCallback of the Maps SDK for Business (not
// served by any Maven repository): called on the main thread once the map can be used.
package com.google.android.m4b.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
