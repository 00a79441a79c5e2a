package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.common.model.FilterType;
import com.renrivio.repo.common.model.GeoPoint;
import com.renrivio.repo.common.model.PoiCategory;
import com.renrivio.repo.common.model.SortType;
import com.renrivio.repo.foodanddrink.model.Cuisine;
import com.renrivio.repo.fuel.model.FuelType;
import com.renrivio.repo.places.model.PlacePrediction;

import java.util.Calendar;

/**
 * Map screen presenter. It receives the user's map actions and drives MapContract$View.
 */
public interface MapContract$Presenter extends BaseContract$IPresenter<MapContract$View> {
   void applyFilter(FilterType filterType);

   void clearFilters();

   void clearSelection();

   void filterByCuisine(Cuisine cuisine);

   void filterByFuel(FuelType fuelType);

   void loadAround(Coordinate coordinate, int radius, boolean force);

   void loadCurrentLocation();

   /**
    * radius is a nullable Float here, while loadAround takes an int radius.
    */
   void loadPois(PoiCategory category, double lat, double lng, Float radius);

   void moveCamera(Coordinate coordinate, boolean animate);

   void onFilterClicked();

   void onListToggled();

   void onMapReady();

   void onParkingPeriodClicked();

   void onRecenterClicked();

   void onSearchCleared();

   void onSortClicked();

   void reloadData();

   void selectCategory(PoiCategory category);

   void selectPlacePrediction(PlacePrediction prediction);

   void selectPoint(GeoPoint geoPoint);

   /**
    * start and end bound the parking period, in the same form MapContract$View.showParkingPeriod
    * takes.
    */
   void setParkingPeriod(Calendar start, Calendar end);

   void showPointDetails(GeoPoint geoPoint);

   void sortBy(SortType sortType);
}
