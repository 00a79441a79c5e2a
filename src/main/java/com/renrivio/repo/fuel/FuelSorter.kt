package com.renrivio.repo.fuel

import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.fuel.model.FuelStation
import com.renrivio.repo.poi.PoiSortRule

/**
 * Sort rule for Fuel station model.
 */
object FuelSorter : PoiSortRule<FuelStation> {

    override fun compare(o1: FuelStation, o2: FuelStation, sortType: SortType): Int =
        compareStations(o1, o2, sortType)

    fun compareStations(o1: FuelStation, o2: FuelStation, sortType: SortType): Int {
        val distanceDiff = o1.distance - o2.distance
        // The price gap is scaled by 1000 so that cent-level differences survive toInt, e.g. 1.859
        // vs 1.849 gives 10. A station without a price counts as 0.
        val priceDiff = ((o1.findPrice(null)?.effectivePrice ?: 0.toFloat())
                - (o2.findPrice(null)?.effectivePrice ?: 0.toFloat())) * 1000
        // DISTANCE orders by distance, then price, then name. Any other sort type puts stations
        // without prices last, then orders by price, distance and name.
        if (sortType == SortType.DISTANCE) {
            // Sort by distance ascendingly by default
            if (distanceDiff != 0.toDouble()) {
                return o1.distance.compareTo(o2.distance)
            }
            // If distances are equal, compare prices
            if (priceDiff != 0.toFloat()) {
                return priceDiff.toInt()
            }
        } else {
            //make sure no-price station will remain at the bottom
            if (o1.hasNoPrices() && !o2.hasNoPrices()) {
                return 1
            }
            if (!o1.hasNoPrices() && o2.hasNoPrices()) {
                return -1
            }
            // Sort price ascendingly by default, then compare distance
            if (priceDiff != 0.toFloat()) {
                return priceDiff.toInt()
            }
            if (distanceDiff != 0.toDouble()) {
                return o1.distance.compareTo(o2.distance)
            }
        }

        // If price and distance are both equal, sort by station name
        return o1.stationName.compareTo(o2.stationName)
    }
}
