/*
 * Runs one of three map-ready actions chosen by an integer type, and the meaning of target and
 * payload depends on that type. A target or payload of the wrong class fails with a cast exception
 * only once the map is ready.
 */
package com.renrivio.map

import androidx.lifecycle.Lifecycle
import com.google.android.m4b.maps.CameraUpdateFactory
import com.google.android.m4b.maps.GoogleMap
import com.google.android.m4b.maps.OnMapReadyCallback
import com.google.android.m4b.maps.SupportMapFragment
import com.google.android.m4b.maps.model.BitmapDescriptorFactory
import com.google.android.m4b.maps.model.LatLngBounds
import com.google.android.m4b.maps.model.MarkerOptions
import com.renrivio.R
import com.renrivio.common.extensions.toLatLng
import com.renrivio.home.fragment.MapFragment
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.rsa.model.Job
import com.renrivio.rsa.TrackPatrolActivity

class MapReadyHandler(private val target: Any, private val payload: Any?, private val type: Int) :
        OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) = googleMap.run {
        when (type) {
            // Type 0 expects a SupportMapFragment as target and the bounds to fit as payload.
            0 -> {
                val fragment = target as SupportMapFragment
                val bounds = payload as LatLngBounds
                if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    // Uses the overload that takes an explicit size, which does not need the map
                    // to be laid out yet. The screen width is passed as both the width and the
                    // height, with the dimension resource as padding. Without a context the camera
                    // does not move.
                    fragment.context?.resources?.displayMetrics?.widthPixels
                            ?.let { paddingPx ->
                                moveCamera(
                                        CameraUpdateFactory.newLatLngBounds(
                                                bounds,
                                                paddingPx, paddingPx,
                                                fragment.resources.getDimensionPixelSize(R.dimen.map_bounds_padding)
                                        )
                                )
                            }
                }
            }
            1 -> { // MapFragment
                val fragment = target as MapFragment
                val coordinates = payload as Coordinate
                // Type 1 keeps the new pin on the fragment so that other code can reach it later;
                // z-index 1 draws it above markers left at the default of 0.
                fragment.selectedMarker = addMarker(
                        MarkerOptions()
                                .position(coordinates.toLatLng())
                                .zIndex(1f)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_search_pin))
                )
            }
            else -> { // TrackPatrol
                // For any other type the target is the Job and the payload is the activity, the
                // reverse of the order in the other branches.
                val job = target as Job
                val activity = payload as TrackPatrolActivity
                // Jobs in dispatch get an edit-location title; other jobs get a null title, so
                // their marker shows no title text.
                val title = if (job.isInDispatch) {
                    activity.getString(R.string.edit_location)
                } else null
                activity.infoWindowMarker =
                        addMarker(
                                MarkerOptions()
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_person))
                                        .position(job.address.coordinate.toLatLng())
                                        .title(title)
                        )
            }
        }
    }
}
