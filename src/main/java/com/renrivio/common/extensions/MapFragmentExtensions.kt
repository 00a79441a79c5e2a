/*
 * Camera and drawing helpers for a SupportMapFragment that take repository Coordinates. Each
 * defers its map work to getMapAsync, so it runs once the map is ready rather than at call time.
 * moveMapTo recentres with optional zoom and animation, zoomToCoordinates fits the camera to all
 * points, and drawPath adds a polyline through them in list order.
 */
package com.renrivio.common.extensions

import com.google.android.m4b.maps.CameraUpdateFactory
import com.google.android.m4b.maps.SupportMapFragment
import com.google.android.m4b.maps.model.LatLngBounds
import com.google.android.m4b.maps.model.PolylineOptions
import com.renrivio.repo.common.model.Coordinate

fun SupportMapFragment.moveMapTo(target: Coordinate, zoom: Float? = null, animate: Boolean = false) {
    // Without a zoom, newLatLng keeps the map's current zoom level.
    getMapAsync { map ->
        val cameraUpdate = if (zoom == null) {
            CameraUpdateFactory.newLatLng(target.toLatLng())
        } else {
            CameraUpdateFactory.newLatLngZoom(target.toLatLng(), zoom)
        }
        if (animate) {
            map.animateCamera(cameraUpdate)
        } else {
            map.moveCamera(cameraUpdate)
        }
    }
}

fun SupportMapFragment.zoomToCoordinates(coordinateList: List<Coordinate>) {
    // An empty list is skipped because LatLngBounds.Builder.build throws when no point has been
    // included.
    if (coordinateList.isNotEmpty()) {
        val bounds = LatLngBounds.builder()

        for (coordinate in coordinateList) {
            bounds.include(coordinate.toLatLng())
        }

        val latLngBounds = bounds.build()
        // Padding 0 lets the outermost points sit right at the map's edges.
        getMapAsync { map ->
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0))
        }
    }
}

fun SupportMapFragment.drawPath(coordinateList: List<Coordinate>) {
    // Fewer than two points make no line.
    if (coordinateList.size > 1) {
        getMapAsync { map ->
            map.addPolyline(PolylineOptions().addAll(coordinateList.map { it.toLatLng() }))
        }
    }
}
