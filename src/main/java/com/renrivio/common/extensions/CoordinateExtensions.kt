/*
 * Converts a repository Coordinate into the map library's LatLng, copying latitude and longitude
 * unchanged.
 */
package com.renrivio.common.extensions

import com.google.android.m4b.maps.model.LatLng
import com.renrivio.repo.common.model.Coordinate

fun Coordinate.toLatLng(): LatLng {
    return LatLng(lat, lng)
}
