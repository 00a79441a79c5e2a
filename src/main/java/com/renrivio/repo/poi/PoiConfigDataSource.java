/*
 * Holds point-of-interest search settings, some shared across searches and some kept per category,
 * with operations to clear, reset or reload them. Callers read and write each setting through
 * paired getters and setters.
 */
package com.renrivio.repo.poi;

import com.renrivio.repo.common.model.FilterType;
import com.renrivio.repo.common.model.PoiCategory;
import com.renrivio.repo.common.model.SortType;
import com.renrivio.repo.foodanddrink.model.Cuisine;
import com.renrivio.repo.fuel.model.FuelType;
import com.renrivio.repo.places.model.PlacePrediction;

import java.util.Calendar;

import kotlin.Pair;

public interface PoiConfigDataSource {

    void clearAll();

    void clearFilters();

    void reload();

    boolean isFilterEnabled();

    void setFilterEnabled(boolean enabled);

    Cuisine getCuisine();

    void setCuisine(Cuisine cuisine);

    PlacePrediction getPlace();

    void setPlace(PlacePrediction place);

    FuelType getFuelType();

    void setFuelType(FuelType fuelType);

    /**
     * The pair holds a start and an end calendar, which setDateRange always writes together.
     */
    Pair<Calendar, Calendar> getDateRange();

    void setDateRange(Calendar start, Calendar end);

    /**
     * Sort and filter choices are keyed by category, and each has its own reset for one category.
     */
    SortType getSortType(PoiCategory category);

    void setSortType(PoiCategory category, SortType sortType);

    void resetSortType(PoiCategory category);

    FilterType getFilterType(PoiCategory category);

    void setFilterType(PoiCategory category, FilterType filterType);

    void resetFilter(PoiCategory category);

    /**
     * The current category can be read as the key for the per-category sort and filter settings
     * above.
     */
    PoiCategory getCategory();

    void setCategory(PoiCategory category);
}
