/*
 * Animates a ready map to a fixed zoom level and keeps its current centre, but only while the
 * fragment is at least started; otherwise the request is dropped.
 */
package com.renrivio.map

import androidx.lifecycle.Lifecycle
import com.google.android.m4b.maps.CameraUpdateFactory
import com.google.android.m4b.maps.GoogleMap
import com.google.android.m4b.maps.OnMapReadyCallback
import com.google.android.m4b.maps.SupportMapFragment

class MapZoomCallback(private val fragment: SupportMapFragment, private val zoom: Float) :
        OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) = googleMap.run {
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            animateCamera(
                    CameraUpdateFactory.zoomTo(zoom)
            )
        }
    }
}
