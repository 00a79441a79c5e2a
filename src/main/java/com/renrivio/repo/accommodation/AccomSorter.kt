/*
 * Implements the accommodation sort rule by having compare delegate to a single helper ordering
 * method.
 */
package com.renrivio.repo.accommodation

import com.renrivio.repo.accommodation.model.Accommodation
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.poi.PoiSortRule

object AccomSorter : PoiSortRule<Accommodation> {

    // Orders by distance, then by name when the distances are equal
    fun compareAccommodations(
        accom1: Accommodation,
        accom2: Accommodation,
        sortType: SortType
    ): Int {
        val distance1 = accom1.distance
        val distance2 = accom2.distance
        val distanceComparison = distance1.compareTo(distance2)
        // Names are consulted only when distances tie, so distances 2 and 5 give a negative result
        // without looking at either name.
        if (distanceComparison != 0) {
            return distanceComparison
        }
        // Equal distances and equal names give 0, leaving the pair unordered.
        return accom1.name.compareTo(accom2.name)
    }

    override fun compare(item1: Accommodation, item2: Accommodation, sortType: SortType): Int {
        return compareAccommodations(
            item1,
            item2,
            sortType
        )
    }
}
