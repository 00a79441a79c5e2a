/*
 * Moves the camera of a ready map to one coordinate, keeping the current zoom when no zoom is
 * given, and animates or jumps as the animate flag says.
 */
package com.renrivio.map

import androidx.lifecycle.Lifecycle
import com.google.android.m4b.maps.CameraUpdate
import com.google.android.m4b.maps.CameraUpdateFactory
import com.google.android.m4b.maps.GoogleMap
import com.google.android.m4b.maps.OnMapReadyCallback
import com.google.android.m4b.maps.SupportMapFragment
import com.renrivio.common.extensions.toLatLng
import com.renrivio.repo.common.model.Coordinate

class MapCameraCallback(
        private val fragment: SupportMapFragment,
        private val target: Coordinate,
        private val zoom: Float?,
        private val animate: Boolean
) : OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) = googleMap.run {
        val update: CameraUpdate = zoom?.let { CameraUpdateFactory.newLatLngZoom(target.toLatLng(), it) }
                ?: CameraUpdateFactory.newLatLng(target.toLatLng())
        // The update is dropped unless the fragment is at least started, so a map that becomes
        // ready after the fragment has stopped keeps its camera.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            if (animate) {
                animateCamera(update)
            } else {
                moveCamera(update)
            }
        }
    }
}
