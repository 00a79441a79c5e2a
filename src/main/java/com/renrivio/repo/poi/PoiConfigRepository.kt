/*
 * Holds the POI search settings. Category, fuel type and the parking arrival and departure are
 * persisted as strings in the "poi_config" preferences. Sort types, filter types, cuisine, the
 * chosen place and the filter flag live only in memory and are lost with the instance. Getters
 * fall back to defaults when nothing is stored: per-category defaults for sort and filter types,
 * and unleaded 91 for fuel.
 */
package com.renrivio.repo.poi

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.renrivio.basic.extensions.Preference
import com.renrivio.basic.util.JsonUtils
import com.renrivio.repo.common.model.FilterType
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.foodanddrink.model.Cuisine
import com.renrivio.repo.fuel.model.FuelType
import com.renrivio.repo.places.model.PlacePrediction
import java.util.Calendar

class PoiConfigRepository(context: Context) : PoiConfigDataSource {

    private var mCategoryPref by Preference(context, "poi_config", "category", null as String?, String::class)
    private var mFuelTypePref by Preference(context, "poi_config", "fuel_type", null as String?, String::class)
    private var mParkingTimePref by Preference(context, "poi_config", "parking_arrival_time", null as String?, String::class)

    /**
     * Keyed by a nullable category because the setters accept null. An entry stored under the null
     * key is never returned by the getters, which take a non-null category.
     */
    private val sortTypes = HashMap<PoiCategory?, SortType>()
    private val filterTypes = HashMap<PoiCategory?, FilterType>()
    private var cuisine = Cuisine.ALL

    /**
     * Starts true. isFilterEnabled returns it, and clearFilters sets it back to true.
     */
    private var needsReset = true

    override fun isFilterEnabled() = needsReset

    override fun setFilterEnabled(enabled: Boolean) {
        needsReset = enabled
    }

    override fun clearAll() {
        cuisine = Cuisine.ALL
    }

    /**
     * Resets only the flag, the place and the sort types. Filter types and cuisine survive, and
     * clearAll resets only cuisine.
     */
    override fun clearFilters() {
        needsReset = true
        prediction = null
        sortTypes.clear()
    }

    override fun getSortType(poiCategory: PoiCategory): SortType {
        return sortTypes[poiCategory] ?: defaultSortType(poiCategory)
    }

    override fun setSortType(poiCategory: PoiCategory?, sortType: SortType) {
        sortTypes[poiCategory] = sortType
    }

    override fun getDateRange(): Pair<Calendar, Calendar>? {
        // Reads back the pair of epoch millis written by setDateRange. With nothing stored, Gson
        // returns null and so does this method.
        val (a, d) = JsonUtils.gson.fromJson<Pair<Long?, Long?>>(
            mParkingTimePref, object : TypeToken<Pair<Long?, Long?>>() {}.type
        ) ?: return null

        // A stored pair with either half missing also yields no range.
        if (a == null || d == null) return null

        val arrival = Calendar.getInstance().apply { timeInMillis = a }
        val departure = Calendar.getInstance().apply { timeInMillis = d }

        return arrival to departure
    }

    override fun setDateRange(arrival: Calendar, departure: Calendar) {
        // Both instants are stored as epoch millis. getDateRange rebuilds them as Calendars in the
        // device's default time zone.
        mParkingTimePref = JsonUtils.toJson(arrival.timeInMillis to departure.timeInMillis)
    }

    override fun getFilterType(poiCategory: PoiCategory): FilterType {
        return filterTypes[poiCategory] ?: when (poiCategory) {
            PoiCategory.FOOD_AND_DRINK -> FilterType.BENEFITS
            else -> FilterType.ALL
        }
    }

    override fun setFilterType(poiCategory: PoiCategory?, filterType: FilterType) {
        filterTypes[poiCategory] = filterType
    }

    /**
     * Writes the same default that getFilterType falls back to into filterTypes: BENEFITS for food
     * and drink, ALL otherwise. Stored sort types are left as they are.
     */
    override fun resetSortType(poiCategory: PoiCategory?) {
        filterTypes[poiCategory] = when (poiCategory) {
            PoiCategory.FOOD_AND_DRINK -> FilterType.BENEFITS
            else -> FilterType.ALL
        }
    }

    override fun getCuisine(): Cuisine {
        return cuisine
    }

    override fun setCuisine(cuisine: Cuisine) {
        this.cuisine = cuisine
    }

    override fun getFuelType(): FuelType {
        // A fuel type serialized without code and name falls back to the default
        if (mFuelTypePref == "{\"code\":null,\"name\":null}")
            return defaultFuelType

        // A null result from JsonUtils also falls back to the default fuel type.
        return JsonUtils.fromJson<FuelType>(mFuelTypePref)
            ?: defaultFuelType
    }

    override fun setFuelType(fuelType: FuelType?) {
        mFuelTypePref = JsonUtils.toJson(fuelType)
    }

    override fun getCategory(): PoiCategory? {
        // Matches the stored enum name. The empty string written by resetFilter(null), or any
        // unknown name, matches nothing and gives null.
        return PoiCategory.values().firstOrNull { it.name == mCategoryPref }
    }

    override fun setCategory(category: PoiCategory) {
        mCategoryPref = category.name
    }

    override fun resetFilter(poiCategory: PoiCategory?) {
        // Stores the given category's name, or an empty string for null, which getCategory reads
        // back as null.
        mCategoryPref = poiCategory?.name ?: ""
    }

    /**
     * The stored values are read from the preferences on every access, so there is nothing to
     * load again.
     */
    override fun reload() {
    }

    override fun getPlace(): PlacePrediction? = prediction

    override fun setPlace(place: PlacePrediction?) {
        prediction = place
    }

    /**
     * Kept in memory only and cleared by clearFilters.
     */
    private var prediction: PlacePrediction? = null

    companion object {
        private val defaultFuelType = FuelType("U91", "Unleaded 91")

        /**
         * Each listed category sorts by distance. The when has no else branch, so a new
         * PoiCategory value must be added here for the code to compile.
         */
        private fun defaultSortType(category: PoiCategory) = when (category) {

            PoiCategory.FOOD_AND_DRINK -> SortType.DISTANCE
            PoiCategory.ATTRACTION -> SortType.DISTANCE
            PoiCategory.ACCOMMODATION -> SortType.DISTANCE
            PoiCategory.FUEL -> SortType.DISTANCE
            PoiCategory.PARKING -> SortType.DISTANCE
        }
    }
}
