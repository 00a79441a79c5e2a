/*
 * Gives the great-circle distance in meters between two coordinates, treating the Earth as a
 * sphere of radius 6371009 m.
 */
package com.renrivio.repo.util

import com.renrivio.repo.common.model.Coordinate
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object SimpleSphericalUtil {
    fun distance(from: Coordinate, to: Coordinate): Double {
        // Haversine's formula
        val lat1 = Math.toRadians(from.lat)
        val lng1 = Math.toRadians(from.lng)
        val lat2 = Math.toRadians(to.lat)
        val lng2 = Math.toRadians(to.lng)
        val dLat = lat1 - lat2
        val dLng = lng1 - lng2
        val sinDLat = sin(dLat * 0.5)
        val sinDLng = sin(dLng * 0.5)
        val a = (sinDLat * sinDLat
                + sinDLng * sinDLng * cos(lat1) * cos(lat2))
        // Example: two points one degree of latitude apart on the same meridian give c ≈ 0.017453
        // rad, which is about 111195 m.
        val c = 2 * asin(sqrt(a))
        return 6371009 * c
    }
}
