/*
 * Serves parking locations from the disk cache when it holds a list for the same query, and
 * otherwise from the remote source, whose result is saved to the cache before use. Either way, the
 * single list emitted is sorted by ParkingSorter for the pin and sort type. Single-location
 * lookups go straight to the remote source.
 */
package com.renrivio.repo.parking

import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.parking.local.ParkingLocalSource
import com.renrivio.repo.parking.model.ParkingLocation
import com.renrivio.repo.parking.remote.ParkingRemoteSource
import com.renrivio.repo.poi.PoiSortRule
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class ParkingRepository(
    remoteSource: ParkingRemoteSource,
    localSource: ParkingLocalSource
) : ParkingDataSource {

    /**
     * The concrete sources are held only through their interfaces, so this class uses just what
     * ParkingDataSource and ParkingDataStore declare.
     */
    private val remoteSource: ParkingDataSource = remoteSource
    private val localSource: ParkingDataStore = localSource

    private val sortRule: PoiSortRule<ParkingLocation> = ParkingSorter.instance

    override fun getParkingLocations(
        coordinate: Coordinate,
        fromDate: Date?,
        toDate: Date?,
        pinTarget: Coordinate,
        sortType: SortType
    ): Observable<List<ParkingLocation>> {
        val local = localSource.getParkingLocations(coordinate, fromDate, toDate, pinTarget, sortType)
        // concat subscribes to the remote source only after the local one completes, and
        // firstElement takes one list, so a cache hit never reaches the network or the save below.
        val remote = remoteSource.getParkingLocations(coordinate, fromDate, toDate, pinTarget, sortType)
            .doOnNext {
                localSource.saveParkingLocations(coordinate, fromDate, toDate, it)
            }

        // The first list, cached or fresh, passes through the sort keyed on pinTarget and
        // sortType.
        return Observable.concat(local, remote).firstElement().toObservable()
            .compose(sortRule.createSortTransformer(pinTarget, sortType))
    }

    override fun getParkingLocation(
        id: String,
        fromDate: Date?,
        toDate: Date?
    ): Observable<ParkingLocation> {
        return remoteSource.getParkingLocation(id, fromDate, toDate)
    }
}
