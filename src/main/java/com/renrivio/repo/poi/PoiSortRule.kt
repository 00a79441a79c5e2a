package com.renrivio.repo.poi

import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.common.model.SortType

interface PoiSortRule<in T: GeoPoint> {
    fun compare(o1: T, o2: T, sortType: SortType) : Int

    /**
     * The cast is unchecked, so the transformer must receive only points of type T.
     */
    fun createSortTransformer(
        pinTarget: Coordinate,
        sortType: SortType
    ): DistanceSortTransformer = DistanceSortTransformer(pinTarget, sortType, this as PoiSortRule<GeoPoint>)
}
