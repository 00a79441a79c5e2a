package com.renrivio.repo.poi

import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.common.model.SortType

interface PoiSortRule<in T: GeoPoint> {
    fun compare(o1: T, o2: T, sortType: SortType) : Int

    /**
     * The transformer sorts lists of any subtype of T with this rule.
     */
    fun <R : T> createSortTransformer(
        pinTarget: Coordinate,
        sortType: SortType
    ): DistanceSortTransformer<R> = DistanceSortTransformer(pinTarget, sortType, this)
}
