/*
 * Serves attractions straight from AttractionApi and turns each response into model objects as the
 * Observable emits. A search sends only the centre's lat and lng, the radius and the query, so
 * pinTarget and sortType do not reach the request. Detail responses pass through unchanged, while
 * single lookups go through toAttraction.
 */
package com.renrivio.repo.attraction.remote

import com.renrivio.R
import com.renrivio.basic.net.ErrorCode
import com.renrivio.basic.net.NetException
import com.renrivio.repo.attraction.AttractionDataSource
import com.renrivio.repo.attraction.model.Attraction
import com.renrivio.repo.attraction.model.AttractionDetails
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.SortType
import io.reactivex.rxjava3.core.Observable

class AttractionRemoteSource(private val mApiClient: AttractionApi) : AttractionDataSource {
    override fun getAttractions(
        coordinate: Coordinate,
        radius: Int,
        pinTarget: Coordinate,
        sortType: SortType,
        query: String?
    ): Observable<List<Attraction>> {
        return mApiClient.getAttractions(coordinate.lat, coordinate.lng, radius, query)
            .map {
                // A total of zero becomes an error rather than an empty list. The NetException,
                // carrying NO_RESULT_ERROR and the no-result string, goes down the Observable's
                // error path, so subscribers must handle it in onError.
                if (it.total == 0) {
                    val e = NetException("No attractions")
                    e.errorCode = ErrorCode.NO_RESULT_ERROR
                    e.messageRes = R.string.error_no_result
                    throw  e
                }
                // Each raw POI goes through toAttraction in order, so a response with three pois
                // emits one list of three Attractions.
                it.pois.map { poi -> poi.toAttraction() }
            }
    }

    override fun getAttractionDetails(id: String, token: String?): Observable<AttractionDetails> {
        return mApiClient.getAttractionsDetail("$id", token)
    }

    override fun getAttractionById(id: String?, token: String?): Observable<Attraction> {
        return mApiClient.getAttractionById(id, token)
            .map { it.toAttraction() }
    }
}
