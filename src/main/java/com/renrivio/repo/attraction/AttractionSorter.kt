package com.renrivio.repo.attraction

import com.renrivio.repo.attraction.model.Attraction
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.poi.PoiSortRule

/**
 * Supplies the comparison for Attraction lists sorted through PoiSortRule: ascending distance,
 * then name.
 */
object AttractionSorter : PoiSortRule<Attraction> {

    override fun compare(
        p1: Attraction,
        p2: Attraction,
        sortType: SortType,
    ): Int {
        return compareAttractions(p1, p2, sortType)
    }

    // Orders by distance, falling back to the name when distances are equal.
    fun compareAttractions(
        o1: Attraction,
        o2: Attraction,
        sortType: SortType,
    ): Int {
        // The difference is only used to detect ties. The actual ordering comes from compareTo, so
        // 1.5 against 2.0 gives a negative result, and the nearer attraction comes first.
        val distance = o1.distance - o2.distance

        return if (distance != 0.0) {
            o1.distance.compareTo(o2.distance)
        } else {
            // For equal distances, for example 3.0 and 3.0, names are compared case-sensitively,
            // so "Zoo" sorts before "aquarium".
            o1.name.compareTo(o2.name)
        }
    }
}
