/*
 * Caches single fuel stations and the fuel type list on disk as JSON, each under its own key with
 * a save timestamp beside it. Reads return an empty Observable when the entry is expired or parses
 * to null, so a caller can concatenate them ahead of a remote source. Saving null, or an empty
 * type list, removes the entry instead.
 */
package com.renrivio.repo.fuel.local

import com.google.gson.reflect.TypeToken
import com.renrivio.basic.util.JsonUtils
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.fuel.FuelDataStore
import com.renrivio.repo.fuel.model.FuelStation
import com.renrivio.repo.fuel.model.FuelType
import com.renrivio.repo.util.DiskCacheUtils

import io.reactivex.rxjava3.core.Observable

import kotlin.math.abs

/**
 * Class implementation for the fuel disk source.
 * @param diskCache cache repository to store the station info.
 */
class FuelLocalSource constructor(
    private val diskCache: DiskCacheUtils
) : FuelDataStore {

    override fun saveFuelStation(id: String, fuelStation: FuelStation?) {
        val key = FUEL_STATION_KEY + id
        if (fuelStation != null) {
            // Slot 0 holds the object, and slot 1 holds the save time in milliseconds that
            // isCacheExpired reads.
            diskCache.putObject(fuelStation, key, 0)
            diskCache.put(1, key,
                System.currentTimeMillis().toString())
        } else {
            diskCache.remove(key)
        }
    }

    override fun getFuelStation(id: String): Observable<FuelStation> {
        val key = FUEL_STATION_KEY + id
        // Expired entries are reported as absent rather than removed.
        if (isCacheExpired(key)) {
            return Observable.empty()
        }
        val result = JsonUtils.gson.fromJson<FuelStation>(diskCache.get(0, key),
            object : TypeToken<FuelStation>() {
            }.type)
        return if (result != null) {
            Observable.just(result)
        } else {
            Observable.empty()
        }
    }

    override fun saveFuelTypes(fuelTypes: List<FuelType>?) {
        val key = FUEL_TYPES_KEY
        // An empty list is treated like null and clears the entry.
        if (fuelTypes != null && fuelTypes.isNotEmpty()) {
            diskCache.putObject(fuelTypes, key, 0)
            diskCache.put(1, key,
                System.currentTimeMillis().toString())
        } else {
            diskCache.remove(key)
        }
    }

    private fun isCacheExpired(key: String): Boolean {
        val currentTimeStamp = System.currentTimeMillis()
        // A missing or non-numeric timestamp becomes 0, which makes the entry count as expired.
        val savedTimeStamp =
            diskCache.get(1, key)?.toLongOrNull() ?: 0L
        // abs also measures a future timestamp by its distance from now; for example, an entry
        // saved 20 minutes ago gives 1,200,000 ms, which is under the 1,800,000 ms limit, so it is
        // not expired.
        val expiredTime = abs(currentTimeStamp - savedTimeStamp)
        return expiredTime > MAX_FUEL_TYPE_CACHE_DURATION
    }

    override fun getFuelTypes(): Observable<List<FuelType>> {
        val key = FUEL_TYPES_KEY
        if (isCacheExpired(key)) {
            return Observable.empty()
        }
        val result = JsonUtils.gson.fromJson<List<FuelType>>(diskCache.get(0, key),
            object : TypeToken<List<FuelType>>() {
            }.type)

        return if (result != null) {
            Observable.just(result)
        } else {
            Observable.empty()
        }
    }

    override fun getFuelStations(coordinate: Coordinate, amount: Int, type: FuelType,
        pinTarget: Coordinate, sortType: SortType): Observable<List<FuelStation>> {
        // Station lists are only fetched remotely, and calling this always throws.
        throw UnsupportedOperationException("Local not support getting fuel stations")
    }

    companion object {
        // Store the fuel station details with prefix to identify
        private const val FUEL_STATION_KEY = "fuel-details-"
        // Store the fuel station types
        private val FUEL_TYPES_KEY = (-1192825438).toString()
        /**
         * This is 30 minutes in milliseconds, and it applies to both station and fuel type
         * entries.
         */
        const val MAX_FUEL_TYPE_CACHE_DURATION = 1000 * 60 * 30
    }
}
