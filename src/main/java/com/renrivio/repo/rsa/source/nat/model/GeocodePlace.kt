/*
 * Holds a coordinate plus optional street, suburb and label text, and its identity rests on the
 * coordinate alone.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.renrivio.repo.common.model.Coordinate

class GeocodePlace(
    var coordinate: Coordinate
) {
    var street: String? = null
    var suburb: String? = null
    var label: String? = null
    override fun toString(): String {
        return "GeocodePlace(coordinate=$coordinate)"
    }

    /**
     * Two places with the same coordinate are equal even if street, suburb or label differ, which
     * matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeocodePlace) return false

        if (coordinate != other.coordinate) return false

        return true
    }

    override fun hashCode(): Int {
        return coordinate.hashCode()
    }


}
