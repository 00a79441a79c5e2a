/*
 * Exercises PoiRepository's nearby-fuel query and its single-station cache against the backend
 * wired into RepoGraph. nearby() writes the sort type for the fuel category into poiConfig before
 * it queries, so the fuel type and sort order must be set in poiConfig before the list is
 * requested, and only the first emitted list is read. The cache test writes to fuelCache directly:
 * the station object goes under index 0 and a millisecond time string under index 1 of the same
 * key. Moving that time then decides whether the repository answers from the cache or from the
 * backend.
 */
package com.renrivio.repo.fuel

import com.renrivio.repo.RepoGraph
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.fuel.local.FuelLocalSource
import com.renrivio.repo.fuel.model.FuelStation
import com.renrivio.repo.fuel.model.FuelType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Near-by fuel through PoiRepository: the chosen fuel, the sort order and the station cache. */
@RunWith(RobolectricTestRunner::class)
class FuelStationsTest {

    private val graph = RepoGraph()
    private val poi = graph.poiRepository
    private val sydney = Coordinate(-33.862928, 151.2071769)

    private fun nearby(sort: SortType): List<FuelStation> {
        graph.poiConfig.setSortType(PoiCategory.FUEL, sort)
        // Only the first list emitted is taken. The same coordinate is passed as both coordinate
        // arguments.
        return poi.getFuelStationsNearby(sydney, 8000, sydney).blockingFirst()
    }

    @Test
    fun onlyStationsSellingTheChosenFuelSortedByDistanceOrPrice() {
        // This name differs from the one on the station prices asserted below, yet those stations
        // are still returned, so the filter does not need the whole FuelType to be equal.
        graph.poiConfig.setFuelType(FuelType("E10", "Ethanol 94"))

        val byDistance = nearby(SortType.DISTANCE)
        assertEquals(8, byDistance.size)
        assertFalse(byDistance.any { it.id == "ST-1003" }) // sells no E10
        assertTrue(byDistance.all { it.findPrice(null)!!.fuelType == FuelType("E10", "Ethanol 94 (E10)") })
        val metres = byDistance.map { it.distance }
        // A list equal to its own sorted copy is in ascending order.
        assertEquals(metres.sorted(), metres)

        // The same query with PRICE set orders the stations by the chosen fuel's effective price
        // instead.
        val prices = nearby(SortType.PRICE).map { it.findPrice(null)!!.effectivePrice }
        assertEquals(prices.sorted(), prices)
    }

    @Test
    fun stationDetailsComeFromTheCacheUntilHalfAnHourOld() {
        val key = "fuel-details-ST-1004"
        val fresh = poi.getFuelStation("ST-1004").blockingFirst()
        assertEquals("7-Eleven Woolloomooloo", fresh.stationName)

        // A cached copy that differs from the backend shows which one is read.
        graph.fuelCache.putObject(fresh.apply { stationName = "Cached" }, key, 0)
        // A write time of now keeps the entry inside its lifetime.
        graph.fuelCache.put(1, key, System.currentTimeMillis().toString())
        val cached = poi.getFuelStation("ST-1004").blockingFirst()
        assertEquals("Cached", cached.stationName)
        // Price update times come out of the cache unchanged.
        assertEquals(fresh.prices.map { it.lastUpdated }, cached.prices.map { it.lastUpdated })

        // One minute past MAX_FUEL_TYPE_CACHE_DURATION makes the entry too old, so the next read
        // returns the backend's name again.
        val stale = System.currentTimeMillis() - FuelLocalSource.MAX_FUEL_TYPE_CACHE_DURATION - 60_000
        graph.fuelCache.put(1, key, stale.toString())
        assertEquals("7-Eleven Woolloomooloo", poi.getFuelStation("ST-1004").blockingFirst().stationName)
    }
}
