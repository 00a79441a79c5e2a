package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.basic.net.NetException;
import com.renrivio.home.presenter.PoiConfig;
import com.renrivio.repo.attraction.model.Attraction;
import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.common.model.FilterType;
import com.renrivio.repo.common.model.GeoPoint;
import com.renrivio.repo.common.model.PoiCategory;
import com.renrivio.repo.common.model.SortType;
import com.renrivio.repo.foodanddrink.model.Cuisine;
import com.renrivio.repo.foodanddrink.model.FoodAndDrink;
import com.renrivio.repo.fuel.model.FuelStation;
import com.renrivio.repo.parking.model.ParkingLocation;
import java.util.Calendar;
import java.util.List;
import kotlin.Pair;
import com.renrivio.repo.fuel.model.FuelType;
import com.renrivio.repo.places.model.PlacePrediction;

public interface MapContract {
    /**
     * Map screen view. The query methods let the presenter read view state before acting on it.
     */
    interface View extends BaseContract.IView {
       void applyFilter(PoiCategory category, FilterType filterType);

       void clearMarkers();

       void clearRoute();

       void clearSelection();

       void dismissSheet();

       /**
        * The view works out the distance, so the presenter needs no geometry of its own.
        */
       double distanceTo(Coordinate coordinate);

       void filterByCuisine(Cuisine cuisine);

       void hideEmptyState();

       void hideProgress();

       void highlightPoint(GeoPoint geoPoint);

       /**
        * The presenter can read list mode, map readiness and sheet state without tracking them itself.
        */
       boolean isList();

       boolean isMapReady();

       boolean isSheetExpanded();

       /**
        * Takes a zoom, which Presenter.moveCamera does not take.
        */
       void moveCamera(Coordinate coordinate, float zoom, boolean animate);

       void openBooking();

       void openUrl(String url);

       void reloadList(Coordinate center, SortType sortType);

       void requestLocationPermission();

       void selectCategory(PoiCategory category);

       void setCameraPadding(float padding);

       void setSearchText(String text);

       void setSheetSlideOffset(float offset);

       void showAlert(String title, String message);

       /**
        * Each detail method takes the same Pair<Coordinate, String> origin alongside the selected
        * item.
        */
       void showAttraction(Attraction attraction, Pair<Coordinate, String> origin);

       /**
        * The wildcard lets callers pass a list of any GeoPoint subtype without converting it.
        */
       void showAttractionPoints(List<? extends GeoPoint> points);

       void showCategory(PoiConfig config, Coordinate center);

       void showCategoryMessage(PoiCategory category, String message);

       void showCategoryTitle(PoiCategory category);

       void showEmptyState();

       void showError(NetException error);

       void showFilterOptions(FilterType selected, List<? extends FilterType> options);

       void showFoodAndDrink(FoodAndDrink foodAndDrink, Pair<Coordinate, String> origin);

       void showFoodAndDrinkPoints(List<? extends GeoPoint> points);

       void showFuelStation(String fuelType, FuelStation station, Pair<Coordinate, String> origin);

       void showFuelStations(List<? extends GeoPoint> points);

       void showList(PoiCategory category, SortType sortType);

       void showMap();

       void showMarker(GeoPoint geoPoint, PoiConfig config);

       void showMessage(String message);

       void showNoNetworkError();

       void showParkingLocation(Calendar start, Calendar end, ParkingLocation location, Pair<Coordinate, String> origin);

       void showParkingPeriod(Calendar start, Calendar end);

       void showParkingPoints(List<? extends GeoPoint> points);

       void showPoiDetails(GeoPoint geoPoint, PoiConfig config);

       void showPois(List<? extends GeoPoint> points);

       void showProgress();

       /**
        * Takes List<Coordinate> exactly, unlike the wildcard point lists.
        */
       void showRoute(List<Coordinate> route);

       void showSearchResults(List<? extends GeoPoint> points);

       void showSelectedCuisine(Cuisine cuisine);

       void showSelectedFilter(FilterType filterType);

       void showSelectedSort(SortType sortType);

       void showSortOptions(SortType selected, List<? extends SortType> options);

       void showTitle(String title);

       void showUserLocation(Coordinate coordinate);
    }

    /**
     * Map screen presenter. It receives the user's map actions and drives View.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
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
        * start and end bound the parking period, in the same form View.showParkingPeriod
        * takes.
        */
       void setParkingPeriod(Calendar start, Calendar end);

       void showPointDetails(GeoPoint geoPoint);

       void sortBy(SortType sortType);
    }
}
