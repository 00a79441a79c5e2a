/*
 * Serves points of interest for parking, fuel, accommodation, attractions and food and drink by
 * delegating to each domain's data source. The nearby queries first read per-category settings
 * from PoiConfigDataSource, such as sort type, filter, cuisine, fuel type or the parking date
 * range, so config changes take effect on the next call. Radii arrive as an Int and are divided by
 * 1000 and rounded up before delegation. Lookups by id, redeem calls and the cuisine and fuel-type
 * lists pass straight through.
 */
package com.renrivio.repo.poi

import com.renrivio.repo.accommodation.AccomDataSource
import com.renrivio.repo.accommodation.AccomRepository
import com.renrivio.repo.accommodation.model.Accommodation
import com.renrivio.repo.attraction.AttractionDataSource
import com.renrivio.repo.attraction.AttractionRepository
import com.renrivio.repo.attraction.model.Attraction
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.FilterType
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.foodanddrink.FoodAndDrinkDataSource
import com.renrivio.repo.foodanddrink.FoodAndDrinkRepository
import com.renrivio.repo.foodanddrink.model.Cuisine
import com.renrivio.repo.foodanddrink.model.FoodAndDrink
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkDetails
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkRedeem
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkRedeemInfo
import com.renrivio.repo.fuel.FuelDataSource
import com.renrivio.repo.fuel.FuelRepository
import com.renrivio.repo.fuel.model.FuelStation
import com.renrivio.repo.fuel.model.FuelType
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.MemberRepository
import com.renrivio.repo.parking.ParkingDataSource
import com.renrivio.repo.parking.ParkingRepository
import com.renrivio.repo.parking.model.ParkingLocation
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import kotlin.math.ceil

class PoiRepository(
    parkingRepository: ParkingRepository,
    fuelRepository: FuelRepository,
    accomRepository: AccomRepository,
    attractionRepository: AttractionRepository,
    foodAndDrinkRepository: FoodAndDrinkRepository,
    memberRepository: MemberRepository,
    private val poiConfigDataSource: PoiConfigDataSource
) : PoiDataSource {

    /**
     * Each repository is held under its data-source interface type, so this class reaches it only
     * through that interface.
     */
    private val parkingDataSource: ParkingDataSource = parkingRepository
    private val fuelDataSource: FuelDataSource = fuelRepository
    private val accomDataSource: AccomDataSource = accomRepository
    private val attractionDataSource: AttractionDataSource = attractionRepository
    private val foodAndDrinkDataSource: FoodAndDrinkDataSource = foodAndDrinkRepository
    private val memberDataSource: MemberDataSource = memberRepository

    // region Parking

    override fun getParkingNearby(
        coordinate: Coordinate,
        pinTarget: Coordinate
    ): Observable<List<ParkingLocation>> {
        // The date range is a pair whose first and second dates become start and end times in
        // milliseconds via Date.time.
        val dateRange = poiConfigDataSource.dateRange
        // Sort type is read before the date-range check, so it is fetched even when the result is
        // empty.
        val sortType = poiConfigDataSource.getSortType(PoiCategory.PARKING)
        // With no configured date range the stream completes empty without emitting, so no parking
        // request is made.
        if (dateRange == null) return Observable.empty()

        return parkingDataSource.getParkingLocations(
            coordinate,
            dateRange.first.time,
            dateRange.second.time,
            pinTarget,
            sortType
        )
    }

    /**
     * Start and end dates may be null and are passed on unchanged.
     */
    override fun getParkingAvailability(id: String, startDate: Date?, endDate: Date?): Observable<ParkingLocation> {
        return parkingDataSource.getParkingLocation(id, startDate, endDate)
    }

    // endregion

    override fun getFuelStation(id: String): Observable<FuelStation> {
        return fuelDataSource.getFuelStation(id)
    }

    override fun getFoodAndDrinkById(id: String, secondId: String?): Observable<FoodAndDrink> {
        return foodAndDrinkDataSource.getFoodAndDrinkById(id, secondId)
    }

    /**
     * All ids but the first may be null; they are forwarded in the same order.
     */
    override fun getFoodAndDrinkDetails(id: String, secondId: String?, thirdId: String?, fourthId: String?): Observable<FoodAndDrinkDetails> {
        return foodAndDrinkDataSource.getFoodAndDrinkDetails(id, secondId, thirdId, fourthId)
    }

    override fun getAccommodationsNearby(
        coordinate: Coordinate,
        radius: Int,
        pinTarget: Coordinate
    ): Observable<List<Accommodation>> {
        // Rounds up: 1500 gives ceil(1.5) = 2, 1 gives 1, and 0 gives 0.
        val radiusKm = ceil(radius.toDouble() / 1000).toInt()
        val sortType = poiConfigDataSource.getSortType(PoiCategory.ACCOMMODATION)

        return accomDataSource.searchNearby(coordinate, radiusKm, pinTarget, sortType)
    }

    /**
     * The info may be null and is forwarded without checks.
     */
    override fun redeemFoodAndDrink(info: FoodAndDrinkRedeemInfo?) : Observable<Any> {
        return foodAndDrinkDataSource.sendFoodAndRedeemInfo(info)
    }

    override fun getAccommodationById(id: String?): Observable<Accommodation> {
        return accomDataSource.getAccommodationById(id)
    }

    override fun getAttractionById(attractionId: String?, secondId: String?): Observable<Attraction> {
        return attractionDataSource.getAttractionById(attractionId, secondId)
    }

    /**
     * The element type of the returned Observable is not fixed here.
     */
    override fun getAttractionsDetail(id: String, secondId: String?): Observable<*> {
        return attractionDataSource.getAttractionDetails(id, secondId)
    }

    override fun getFuelTypes(): Observable<List<FuelType>> {
        return fuelDataSource.getFuelTypes()
    }

    /**
     * Forwards to the data source's redeemFoodAndDrink call.
     */
    override fun getFoodAndDrinkRedeem(offerId: String, secondId: String?) : Observable<FoodAndDrinkRedeem> {
        return foodAndDrinkDataSource.redeemFoodAndDrink(offerId, secondId)
    }

    override fun getAttractionsNearby(
        coordinate: Coordinate,
        radius: Int,
        pinTarget: Coordinate
    ): Observable<List<Attraction>> {
        // Same round-up as accommodations, so a radius of 999 becomes 1.
        val radiusKm = ceil(radius.toDouble() / 1000).toInt()
        val sortType = poiConfigDataSource.getSortType(PoiCategory.ATTRACTION)
        // Null when there is no member or it has no number; the attraction source receives that
        // null as is.
        val memberNumber = memberDataSource.member?.number

        return attractionDataSource.getAttractions(coordinate, radiusKm, pinTarget, sortType, memberNumber)
    }

    /**
     * Only food and drink offers a BENEFITS filter; every other category gets ALL alone.
     */
    override fun getFilterTypes(category: PoiCategory): List<FilterType> {
        return when (category) {
            PoiCategory.FOOD_AND_DRINK -> {
                listOf(FilterType.ALL, FilterType.BENEFITS)
            }
            else -> {
                listOf(FilterType.ALL)
            }
        }
    }

    override fun getFoodAndDrinkNearby(
        coordinate: Coordinate,
        radius: Int,
        pinTarget: Coordinate
    ): Observable<List<FoodAndDrink>> {
        val radiusKm = ceil(radius.toDouble() / 1000).toInt()
        val sortType = poiConfigDataSource.getSortType(PoiCategory.FOOD_AND_DRINK)
        // Filter and cuisine are read at call time, so the latest config choice applies to this
        // query.
        val filterType = poiConfigDataSource.getFilterType(PoiCategory.FOOD_AND_DRINK)
        val cuisine = poiConfigDataSource.cuisine

        return foodAndDrinkDataSource.getFoodAndDrinks(coordinate, radiusKm, pinTarget, cuisine, filterType, sortType)
    }

    /**
     * Parking and fuel may sort by distance or price; other categories by distance only.
     */
    override fun getSortTypes(category: PoiCategory): List<SortType> {
        return when (category) {
            PoiCategory.PARKING -> listOf(SortType.DISTANCE, SortType.PRICE)
            PoiCategory.FUEL -> listOf(SortType.DISTANCE, SortType.PRICE)
            else -> listOf(SortType.DISTANCE)
        }
    }

    override fun getCuisines(): Observable<List<Cuisine>> {
        return foodAndDrinkDataSource.getFoodAndDrinkCuisineTypes()
    }

    override fun getFuelStationsNearby(coordinate: Coordinate, radius: Int, pinTarget: Coordinate): Observable<List<FuelStation>> {
        val radiusKm = ceil(radius.toDouble() / 1000).toInt()
        val sortType = poiConfigDataSource.getSortType(PoiCategory.FUEL)

        // The fuel type from config is passed between the radius and the pin target.
        return fuelDataSource.getFuelStations(coordinate, radiusKm, poiConfigDataSource.fuelType, pinTarget, sortType)
    }
}
