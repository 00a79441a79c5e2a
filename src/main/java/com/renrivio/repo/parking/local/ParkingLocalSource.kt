/*
 * Keeps one parking list on disk under a single key. Slot 0 holds the list, and slot 1 holds the
 * coordinate and date range it was fetched for. A read returns the list only when the requested
 * query equals the stored one. Any other query clears the entry and yields nothing. Saving an
 * empty list clears the entry instead of storing it.
 */
package com.renrivio.repo.parking.local

import com.google.gson.reflect.TypeToken
import com.renrivio.basic.util.JsonUtils
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.parking.ParkingDataStore
import com.renrivio.repo.parking.model.ParkingLocation
import com.renrivio.repo.util.DiskCacheUtils
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class ParkingLocalSource(private val diskCache: DiskCacheUtils) : ParkingDataStore {

    override fun getParkingLocations(
        coordinate: Coordinate,
        fromDate: Date?,
        toDate: Date?,
        pinTarget: Coordinate,
        sortType: SortType
    ): Observable<List<ParkingLocation>> {
        val key = CACHE_KEY
        // slot 1 holds the query that the cached list in slot 0 belongs to
        val cachedDataKey = JsonUtils.gson.fromJson<Triple<Coordinate, Date, Date>>(
            diskCache.get(1, key),
            object : TypeToken<Triple<Coordinate, Date, Date>>() {}.type
        )
        // Triple compares each component with equals, so a different coordinate, from date or to
        // date invalidates the cache.
        if (cachedDataKey != Triple(coordinate, fromDate, toDate)) {
            diskCache.remove(key)
            return Observable.empty()
        }

        val json = diskCache.get(0, key)
        val cachedData = JsonUtils.gson.fromJson<List<ParkingLocation>>(
            json,
            object : TypeToken<List<ParkingLocation>>() {}.type
        )
        // If slot 0 parses to null, the method returns an empty stream, and the repository falls
        // through to the remote source.
        return cachedData?.let { Observable.just(it) } ?: Observable.empty()
    }

    override fun saveParkingLocations(
        coordinate: Coordinate,
        fromDate: Date,
        toDate: Date,
        parkingLocations: List<ParkingLocation>
    ) {
        // Clearing on an empty result means the next read finds no matching query and fetches
        // again.
        if (parkingLocations.isEmpty()) {
            diskCache.remove(CACHE_KEY)
        } else {
            diskCache.putObject(parkingLocations, CACHE_KEY, 0)
            diskCache.putObject(Triple(coordinate, fromDate, toDate), CACHE_KEY, 1)
        }
    }

    override fun getParkingLocation(id: String, fromDate: Date?, toDate: Date?): Observable<ParkingLocation> {
        // parking location details are not cached locally
        return Observable.empty()
    }

    companion object {
        private val CACHE_KEY = (-509433975).toString()
    }
}
