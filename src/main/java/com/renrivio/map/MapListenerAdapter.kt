/*
 * Lets a lambda that runs with the ready map as receiver act as a map-ready callback.
 */
package com.renrivio.map

import com.google.android.m4b.maps.GoogleMap
import com.google.android.m4b.maps.OnMapReadyCallback

class MapListenerAdapter(private val listeners: GoogleMap.() -> Unit) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) = listeners(map)
}
