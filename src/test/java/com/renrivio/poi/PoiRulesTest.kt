/*
 * Checks the rules behind the map against repositories a RepoGraph wires: stored POI settings, the
 * default parking period, nearest-first results, sorting by distance or price, filters, parsing of
 * parking hours and the limit on redeeming an offer. Each test's RepoGraph shares its
 * PoiConfigRepository with PoiRepository, so a sort type or filter stored through graph.poiConfig
 * changes what the next nearby query returns. Robolectric gives each test a fresh application, so
 * stored settings start empty, and the backend is started once for the class.
 */
package com.renrivio.poi

import com.renrivio.basic.util.JsonUtils
import com.renrivio.guide.startBackend
import com.renrivio.poi.util.ParkingDateTimeHelper
import com.renrivio.repo.RepoGraph
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.FilterType
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.fuel.model.FuelType
import com.renrivio.repo.parking.remote.InnerParkingLocation
import com.renrivio.repo.parking.remote.toParkingLocation
import com.renrivio.repo.poi.PoiConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The map's rules: what the POI config keeps, distance or price order, filters, the parking period defaults, redeem states. */
@RunWith(RobolectricTestRunner::class)
class PoiRulesTest {

    companion object {
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    /**
     * JUnit builds a new instance per test, so each test gets its own graph and repositories.
     */
    private val graph = RepoGraph()
    /**
     * The point every nearby query here searches around.
     */
    private val sydney = Coordinate(-33.862928, 151.2071769)

    @Test
    fun configKeepsWhatWasPickedUnderTheKeysItReadsBack() {
        val config = graph.poiConfig
        // Nothing picked yet, so no category is stored.
        assertNull(config.category)
        // Defaults: distance first, food and drink filtered to benefits, unleaded 91.
        assertEquals(SortType.DISTANCE, config.getSortType(PoiCategory.PARKING))
        assertEquals(FilterType.BENEFITS, config.getFilterType(PoiCategory.FOOD_AND_DRINK))
        assertEquals(FilterType.ALL, config.getFilterType(PoiCategory.ATTRACTION))
        assertEquals("U91", config.fuelType.code)

        // resetFilter also stores PARKING as the category, which the new repository below reads
        // back.
        config.resetFilter(PoiCategory.PARKING)
        config.setFuelType(FuelType("LPG", "LPG"))
        // The arrival is the next quarter hour and the departure three hours after it.
        val arrival = ParkingDateTimeHelper.nextQuarterHour()
        config.setDateRange(arrival, ParkingDateTimeHelper.addThreeHours(arrival))
        // A new repository reads the same preferences back.
        val again = PoiConfigRepository(graph.context)
        assertEquals(PoiCategory.PARKING, again.category)
        assertEquals("LPG", again.fuelType.code)
        assertEquals(arrival.timeInMillis, again.dateRange!!.first.timeInMillis)
        assertEquals(3 * 3600_000L, again.dateRange!!.second.timeInMillis - arrival.timeInMillis)
    }

    @Test
    fun parkingPeriodDefaultsToThreeHoursFromTheNextQuarterHour() {
        // Taken before the range is made, so the arrival must lie after it by at most 15 minutes:
        // at 10:07:30 the arrival is 10:15:00, departure 13:15:00.
        val before = Calendar.getInstance()
        val (arrival, departure) = ParkingDateTimeHelper.defaultTimeRange()
        assertEquals(0, arrival.get(Calendar.MINUTE) % 15)
        assertEquals(0, arrival.get(Calendar.SECOND))
        assertTrue(arrival.after(before))
        assertTrue(arrival.timeInMillis - before.timeInMillis <= 15 * 60_000L)
        assertEquals(3 * 3600_000L, departure.timeInMillis - arrival.timeInMillis)
    }

    @Test
    fun attractionsAndAccommodationsNearestFirst() {
        val attractions = graph.poiRepository.getAttractionsNearby(sydney, 8000, sydney).blockingFirst()
        // Results come nearest first, so the closest attraction heads the list and the three
        // accommodations appear in distance order.
        assertEquals("Sydney Harbour BridgeClimb", attractions.first().name)
        val accommodations = graph.poiRepository.getAccommodationsNearby(sydney, 3000, sydney).blockingFirst()
        assertEquals(listOf("Harbourside Serviced Apartments", "Kings Cross Boutique Hotel", "Central Park Hotel"),
            accommodations.map { it.name })
    }

    @Test
    fun anOfferRedeemsOnceThenFails() {
        val members = graph.memberRepository
        // Mobile and SMS validation come first, so the redeem calls run for a signed-in member.
        members.validateMobile("0412345678").blockingAwait()
        members.validateSms("0412345678", "123456").blockingGet()
        val poi = graph.poiRepository
        // The stand-in keeps redemptions for the whole run, so the first may already be spent.
        runCatching { poi.getFoodAndDrinkRedeem("OF-9001", "FD-5001").blockingFirst() }
        // Whatever the first call did, this second redeem of the same offer must fail.
        val second = runCatching { poi.getFoodAndDrinkRedeem("OF-9001", "FD-5001").blockingFirst() }
        assertTrue(second.isFailure)
        // The spent offer now shows as redeemed, not as one to redeem.
        val offer = poi.getFoodAndDrinkById("FD-5001", null).blockingFirst().offers.single()
        assertFalse(offer.isRedeemable)
        assertEquals(0, offer.redemptionsAvailable)
    }

    @Test
    fun aParkingHoursLineWithoutAColonLeavesTheDefaultHours() {
        val json = """{"id": "PK-9", "name": "Wynyard", "summaryAddress": "Wynyard", "lat": -33.866, "lng": 151.206,
            "unstructuredDetails": [{"type": "textLine", "value": "Open 24 hours"}]}"""
        // The only detail line has no colon, so the expected title and hours are those
        // toParkingLocation leaves when nothing splits the line.
        val location = JsonUtils.gson.fromJson(json, InnerParkingLocation::class.java).toParkingLocation()
        assertEquals("Today's hours" to "24 hours", location.todayHoursTitle to location.todayHoursDesc)
    }

    @Test
    fun parkingAndFuelSortByDistanceOrByPrice() {
        val config = graph.poiConfig
        val poi = graph.poiRepository
        val arrival = ParkingDateTimeHelper.nextQuarterHour()
        config.setDateRange(arrival, ParkingDateTimeHelper.addThreeHours(arrival))
        // True when each key is no larger than the next; a list of zero or one item yields no
        // pairs and passes.
        fun <T> List<T>.inOrderOf(key: (T) -> Double) = zipWithNext().all { (a, b) -> key(a) <= key(b) }

        val parking = poi.getParkingNearby(sydney, sydney).blockingFirst()
        // size > 2 keeps the order check from passing on a list too short to show an order.
        assertTrue(parking.size > 2 && parking.inOrderOf { it.distance })
        config.setSortType(PoiCategory.PARKING, SortType.PRICE)
        val cheapest = poi.getParkingNearby(sydney, sydney).blockingFirst()
        // Unpriced locations come after priced ones.
        assertTrue(cheapest.inOrderOf { (it.price ?: Float.MAX_VALUE).toDouble() })
        // The price order must differ from the distance order, showing the sort setting took
        // effect.
        assertNotEquals(parking.map { it.id }, cheapest.map { it.id })

        val stations = poi.getFuelStationsNearby(sydney, 5000, sydney).blockingFirst()
        assertTrue(stations.size > 2 && stations.inOrderOf { it.distance })
        config.setSortType(PoiCategory.FUEL, SortType.PRICE)
        val byPrice = poi.getFuelStationsNearby(sydney, 5000, sydney).blockingFirst()
        // Stations without a price for findPrice(null) sort as Float.MAX_VALUE, that is last.
        assertTrue(byPrice.inOrderOf { (it.findPrice(null)?.effectivePrice ?: Float.MAX_VALUE).toDouble() })
        assertNotEquals(stations.map { it.id }, byPrice.map { it.id })
        // Only parking and fuel offer a price sort; attractions offer distance alone.
        assertEquals(listOf(SortType.DISTANCE, SortType.PRICE), poi.getSortTypes(PoiCategory.PARKING))
        assertEquals(listOf(SortType.DISTANCE), poi.getSortTypes(PoiCategory.ATTRACTION))
    }

    @Test
    fun foodAndDrinkAloneFiltersToVenuesWithBenefits() {
        val poi = graph.poiRepository
        // Only food and drink has the BENEFITS filter, and it is that category's default, so the
        // first query lists only venues with an offer.
        assertEquals(listOf(FilterType.ALL, FilterType.BENEFITS), poi.getFilterTypes(PoiCategory.FOOD_AND_DRINK))
        assertEquals(listOf(FilterType.ALL), poi.getFilterTypes(PoiCategory.PARKING))
        val benefits = poi.getFoodAndDrinkNearby(sydney, 5000, sydney).blockingFirst()
        assertTrue(benefits.isNotEmpty() && benefits.all { it.hasOffer })
        assertFalse(benefits.any { it.name == "The Lord Nelson Pub" })
        // ALL set through the shared config widens the next query to venues without offers.
        graph.poiConfig.setFilterType(PoiCategory.FOOD_AND_DRINK, FilterType.ALL)
        val all = poi.getFoodAndDrinkNearby(sydney, 5000, sydney).blockingFirst()
        assertTrue(all.any { it.name == "The Lord Nelson Pub" })
    }
}
