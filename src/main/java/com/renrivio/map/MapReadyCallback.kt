/*
 * Applies one setup, chosen by the constructor's type, to a map once it is ready.
 */
package com.renrivio.map

import android.annotation.SuppressLint
import com.google.android.m4b.maps.GoogleMap
import com.google.android.m4b.maps.OnMapReadyCallback

/**
 * type 0 turns on the my-location layer (callers check the location permission first); any other
 * value clears the map's markers and lines before new ones are drawn.
 */
class MapReadyCallback(private val type: Int = 0) : OnMapReadyCallback {

    /**
     * Suppresses the missing-permission lint warning on the my-location call, since the permission
     * check is left to callers.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        when (type) {
            0 -> googleMap.isMyLocationEnabled = true
            else -> googleMap.clear()
        }
    }
}
