/*
 * Fetches parking data through ParkingApi and turns it into ParkingLocation models for
 * ParkingDataSource. Both methods use one shared SimpleDateFormat to write the requested dates as
 * minute-precision strings, call the API, and map each response inside the returned Observable.
 * The list call also turns an empty result into a NetException, whose error code depends on
 * whether the server sent errors.
 */
package com.renrivio.repo.parking.remote

import com.renrivio.R
import com.renrivio.basic.net.ErrorCode
import com.renrivio.basic.net.NetException
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.parking.ParkingDataSource
import com.renrivio.repo.parking.model.ParkingLocation

import io.reactivex.rxjava3.core.Observable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ParkingRemoteSource(
    private val mApiClient: ParkingApi
) : ParkingDataSource {
    /**
     * Writes local time to the minute with a literal T and no zone, using the JVM default time
     * zone, and drops the seconds; Locale.US keeps the digits ASCII.
     */
    private val mDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US)

    override fun getParkingLocation(id: String, fromDate: Date?, toDate: Date?): Observable<ParkingLocation> {
        val fromTime = mDateFormat.format(fromDate)
        val toTime = mDateFormat.format(toDate)
        return mApiClient.getParkingDetails(id, fromTime, toTime)
            .map { it.toParkingLocation() }
    }

    override fun getParkingLocations(
        coordinate: Coordinate,
        fromDate: Date?, toDate: Date?,
        pinTarget: Coordinate,
        sortType: SortType
    ): Observable<List<ParkingLocation>> {
        val fromTime = mDateFormat.format(fromDate)
        val toTime = mDateFormat.format(toDate)
        return mApiClient.getParkingLocations(fromTime, toTime, coordinate.lat, coordinate.lng)
            .map {
                // An empty result is reported as an API error when the server sent errors, else as "no result"
                if (it.result.parkingLocations.isNullOrEmpty()) {
                    if (it.result.errors.isNullOrEmpty()) {
                        throw NetException("No parking locations").apply {
                            errorCode = ErrorCode.NO_RESULT_ERROR
                            messageRes = R.string.error_no_result
                        }
                    } else {
                        // The message is the list's toString, such as "[a, b]", and unlike the
                        // no-result case no messageRes is set.
                        throw NetException(it.result.errors.toString()).apply {
                            errorCode = ErrorCode.API_ERROR
                        }
                    }
                } else {
                    it.result.parkingLocations.map { it.toParkingLocation() }
                }
            }
    }

}
