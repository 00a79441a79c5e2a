/*
 * Fetches accommodations from a remote source. Nearby search results are passed through the
 * accommodation sort rule before reaching callers, while a lookup by id goes straight to the
 * remote source unchanged.
 */
package com.renrivio.repo.accommodation

import com.renrivio.repo.accommodation.model.Accommodation
import com.renrivio.repo.accommodation.remote.AccomRemoteSource
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.poi.PoiSortRule
import io.reactivex.rxjava3.core.Observable

class AccomRepository(private val remoteSource: AccomRemoteSource) : AccomDataSource {

    private val sorter: PoiSortRule<Accommodation> = AccomSorter

    override fun searchNearby(
        coordinate: Coordinate,
        radius: Int,
        pinTarget: Coordinate,
        sortType: SortType
    ): Observable<List<Accommodation>> {
        // The sort transformer is built from the same pin target and sort type sent to the remote
        // search, and compose attaches it to the returned stream.
        return remoteSource.searchNearby(coordinate, radius, pinTarget, sortType)
            .compose(sorter.createSortTransformer(pinTarget, sortType))
    }

    override fun getAccommodationById(accommodationId: String?): Observable<Accommodation> {
        return remoteSource.getAccommodationById(accommodationId)
    }
}
