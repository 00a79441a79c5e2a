/*
 * Applies a fixed map setup once the map is ready: the raw style resource, indoor maps off, and
 * the location button, tilt, rotate, toolbar and level picker controls turned off.
 */
package com.renrivio.map

import android.annotation.SuppressLint
import com.google.android.m4b.maps.GoogleMap
import com.google.android.m4b.maps.OnMapReadyCallback
import com.google.android.m4b.maps.SupportMapFragment
import com.google.android.m4b.maps.model.MapStyleOptions
import com.renrivio.R
import com.renrivio.basic.util.Utils

class MapDefaultSettingsCallback(
        private val fragment: SupportMapFragment,
        private val myLocationEnabled: Boolean
) : OnMapReadyCallback {

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap): Unit = googleMap.run {
        isIndoorEnabled = false
        setMapStyle(MapStyleOptions.loadRawResourceStyle(fragment.context, R.raw.map_style))
        uiSettings.run {
            isMyLocationButtonEnabled = false
            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = false
            isRotateGesturesEnabled = false
            isMapToolbarEnabled = false
            isIndoorLevelPickerEnabled = false
        }
        // The my-location layer is turned on only when the caller asked for it and the permission
        // check passes; a fragment with no context skips this step.
        fragment.context?.let { context ->
            if (myLocationEnabled && Utils.hasLocationPermission(context)) {
                isMyLocationEnabled = true
            }
        }
    }

}
