/*
 * Asks the API client for accommodations within a radius of a coordinate and converts each raw
 * entry with toAccommodation. A zero total becomes a NetException carrying a no-result error code
 * and message.
 */
package com.renrivio.repo.accommodation.remote

import com.renrivio.R
import com.renrivio.basic.net.ErrorCode
import com.renrivio.basic.net.NetException
import com.renrivio.repo.accommodation.AccomDataSource
import com.renrivio.repo.accommodation.model.Accommodation
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.SortType

import io.reactivex.rxjava3.core.Observable

class AccomRemoteSource(private val mApiClient: AccomApi) : AccomDataSource {
    override fun searchNearby(coordinate: Coordinate, radius: Int, pinTarget: Coordinate, sortType: SortType): Observable<List<Accommodation>> {
        return mApiClient.getAccommodations(coordinate.lat, coordinate.lng, radius).map {
            // A total of zero errors the stream, so subscribers get onError rather than an empty
            // list; any other total maps pois as they come.
            if (it.total == 0)
                throw NetException("No accommodations").apply { errorCode = ErrorCode.NO_RESULT_ERROR; messageRes = R.string.error_no_result }
            else
                it.pois.map { it.toAccommodation() }
        }
    }

    override fun getAccommodationById(accommodationId: String?): Observable<Accommodation> = mApiClient.getAccommodationById(accommodationId).map { it.toAccommodation() }
}
