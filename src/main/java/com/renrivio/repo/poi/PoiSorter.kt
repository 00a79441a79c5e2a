/*
 * Orders two points by dispatching to the sorter for their shared type: fuel stations, parking
 * locations, accommodations or attractions.
 */
package com.renrivio.repo.poi

import com.renrivio.repo.accommodation.AccomSorter
import com.renrivio.repo.accommodation.model.Accommodation
import com.renrivio.repo.attraction.AttractionSorter
import com.renrivio.repo.attraction.model.Attraction
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.fuel.FuelSorter
import com.renrivio.repo.fuel.model.FuelStation
import com.renrivio.repo.parking.ParkingSorter
import com.renrivio.repo.parking.model.ParkingLocation

object PoiSorter : PoiSortRule<GeoPoint> {

    override fun compare(o1: GeoPoint, o2: GeoPoint, sortType: SortType): Int {
       var result = 0
        // Checks run in this order and at most one branch adds to result; a mixed pair, such as a
        // fuel station and an attraction, or any other type leaves 0, so a stable sort keeps their
        // original order.
        if (o1 is FuelStation && o2 is FuelStation) {
            result += FuelSorter.compareStations(o1, o2, sortType)
        } else if (o1 is ParkingLocation && o2 is ParkingLocation) {
            result += ParkingSorter.compareLocations(o1, o2, sortType)
        } else if (o1 is Accommodation && o2 is Accommodation) {
            result += AccomSorter.compareAccommodations(o1, o2, sortType)
        } else if (o1 is Attraction && o2 is Attraction) {
            result += AttractionSorter.compareAttractions(o1, o2, sortType)
        }
        return result
    }
}
