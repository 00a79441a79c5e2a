/*
 * Orders parking locations for the PoiSortRule sort transformer. DISTANCE sorts by distance first,
 * and any other sort type sorts by price first. The remaining key breaks ties, and the name
 * decides last.
 */
package com.renrivio.repo.parking

import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.parking.model.ParkingLocation
import com.renrivio.repo.poi.PoiSortRule

class ParkingSorter : PoiSortRule<ParkingLocation> {

    override fun compare(
        parkingLocation1: ParkingLocation,
        parkingLocation2: ParkingLocation,
        sortType: SortType
    ): Int {
        return compareLocations(parkingLocation1, parkingLocation2, sortType)
    }

    companion object {
        /**
         * A single stateless instance is shared, and ParkingRepository uses it as its sort rule.
         */
        val instance = ParkingSorter()

        fun compareLocations(
            parkingLocation1: ParkingLocation,
            parkingLocation2: ParkingLocation,
            sortType: SortType
        ): Int {
            val diffDistance = parkingLocation1.distance - parkingLocation2.distance
            // The price difference is scaled by 1000 so that it survives toInt: 2.5 against 2.0
            // gives 500, placing the first location later. A missing price counts as
            // Float.MAX_VALUE, so unpriced locations sort after priced ones, and two unpriced
            // locations tie on price.
            val diffPrice = ((parkingLocation1.price ?: Float.MAX_VALUE) - (parkingLocation2.price ?: Float.MAX_VALUE)) * 1000
            val result = if (sortType == SortType.DISTANCE) {
                if (diffDistance != 0.0) {
                    parkingLocation1.distance.compareTo(parkingLocation2.distance)
                } else if (diffPrice != 0f) {
                    diffPrice.toInt()
                } else {
                    parkingLocation1.name.compareTo(parkingLocation2.name)
                }
            } else {
                if (diffPrice != 0f) {
                    diffPrice.toInt()
                } else if (diffDistance != 0.0) {
                    parkingLocation1.distance.compareTo(parkingLocation2.distance)
                } else {
                    parkingLocation1.name.compareTo(parkingLocation2.name)
                }
            }

            return result
        }
    }
}
