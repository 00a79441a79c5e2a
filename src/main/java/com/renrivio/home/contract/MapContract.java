/*
 * Pairs the map screen's view and presenter for browsing points of interest by category, with
 * filtering, sorting, search and parking dates. The presenter reacts to map readiness, camera
 * moves, location tracking and selections, then drives the view's markers, routes, sheets and
 * detail panes. It can also ask the view for a distance, map readiness and sheet state. Points
 * pass between the two as GeoPoint, with Coordinate used for positions.
 */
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
       /**
        * clearMarkers, clearRoute and clearSelection are separate calls, so one can be cleared
        * while the others stay.
        */
       void clearMarkers();

       void clearRoute();

       void clearSelection();

       void dismissSheet();

       /**
        * The view works out the distance, so the presenter needs no geometry of its own.
        */
       double distanceTo(Coordinate coordinate);

       void hideEmptyState();

       void hideProgress();

       void hideSheet();

       void highlightPoint(GeoPoint geoPoint);

       /**
        * The presenter can read list mode, map readiness and sheet state without tracking them itself.
        */
       boolean isListVisible();

       boolean isMapReady();

       boolean isSheetExpanded();

       /**
        * Takes a zoom and a flag that chooses animation, while centerMap takes only a position and
        * setZoomLevel only a zoom.
        */
       void animateCamera(Coordinate target, float zoom, boolean animate);

       void centerMap(Coordinate coordinate);

       void setScrollOffset(float offset);

       void setZoomLevel(float zoom);

       void selectCuisine(Cuisine cuisine);

       /**
        * Each detail method takes the same Pair<Coordinate, String> origin alongside the selected
        * item.
        */
       void showAttraction(Attraction attraction, Pair<Coordinate, String> origin);

       /**
        * The wildcard lets callers pass a list of any GeoPoint subtype without converting it.
        */
       void showAttractionMarkers(List<? extends GeoPoint> points);

       void showAccommodationMarkers(List<? extends GeoPoint> points);

       void showCategory(PoiCategory category);

       /**
        * showCategoryEmpty, showCategoryFilter, showCategorySorted and showCategoryTitle each take
        * the category they apply to.
        */
       void showCategoryEmpty(PoiCategory category);

       void showCategoryFilter(PoiCategory category, FilterType filterType);

       void showCategorySorted(PoiCategory category, SortType sortType);

       void showCategoryTitle(PoiCategory category, String message);

       void showClusters(List<? extends GeoPoint> points);

       void showCuisineFilter(Cuisine cuisine);

       void showCurrentLocation();

       void showDateRange(Calendar arrival, Calendar departure);

       void showEmptyMap();

       /**
        * Takes the current choice together with the list of options to offer; showSortOptions has
        * the same shape for SortType.
        */
       void showFilterOptions(FilterType selected, List<? extends FilterType> options);

       void showFilterSelected(FilterType filterType);

       void showFoodAndDrinkMarkers(List<? extends GeoPoint> points);

       void showFoodDetails(FoodAndDrink foodAndDrink, Pair<Coordinate, String> origin);

       /**
        * fuelType is a String here, whereas the presenter's filterByFuel takes a FuelType value.
        */
       void showFuelDetails(String fuelType, FuelStation station, Pair<Coordinate, String> origin);

       /**
        * showGeoPoiInfo and showPoiInfo take the same GeoPoint and PoiConfig pair; showPoiPreview
        * takes a config with a bare Coordinate instead.
        */
       void showGeoPoiInfo(GeoPoint geoPoint, PoiConfig config);

       void showLoadingIndicator();

       void showMarkers(List<? extends GeoPoint> points);

       void showMessage(String message);

       /**
        * This is the only method that receives a NetException, which leaves the view to present
        * it.
        */
       void showNetworkError(NetException error);

       /**
        * Unlike the other detail methods, this one also takes the booking start and end.
        */
       void showParkingBooking(Calendar start, Calendar end, ParkingLocation location, Pair<Coordinate, String> origin);

       /**
        * Takes List<Coordinate> exactly, unlike the wildcard point lists.
        */
       void showPath(List<Coordinate> route);

       void showPoiInfo(GeoPoint geoPoint, PoiConfig config);

       void showPoiPreview(PoiConfig config, Coordinate coordinate);

       void showPolyline(List<? extends GeoPoint> points);

       void showRetry();

       void showSearchHint(String fuelTypeCode);

       void showSortOptions(SortType selected, List<? extends SortType> options);

       void showSortSelected(SortType sortType);

       void showStatus(String status);

       void showSubtitle(String title, String url);

       void showTitle(String title);

       void hideSortContainer();

       /**
        * A view-side sort around a pin target, separate from the presenter's sortBy.
        */
       void sortNearby(Coordinate pinTarget, SortType sortType);
    }

    /**
     * Map screen presenter. It receives the user's map actions and drives View.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
       void applyFilter(FilterType filterType);

       void centerOnUser();

       void clearFilters();

       void filterByCuisine(Cuisine cuisine);

       void filterByFuel(FuelType fuelType);

       void loadCurrentLocation();

       void loadPois();

       /**
        * Both moveCamera and searchNearby carry a userGesture flag next to the position.
        */
       void moveCamera(Coordinate coordinate, boolean userGesture);

       void onMapReady();

       void refreshMarkers();

       void reloadData();

       void resetFilter();

       /**
        * radius is an int, and the contract states no unit for it.
        */
       void searchNearby(Coordinate target, int radius, boolean userGesture);

       /**
        * zoom is a nullable Float here, while searchNearby takes an int radius.
        */
       void searchPoiAt(PoiCategory category, double lat, double lng, Float zoom);

       /**
        * A selection arrives either as a PlacePrediction here or as a GeoPoint through
        * selectPoint.
        */
       void selectPlacePrediction(PlacePrediction prediction);

       void selectPoint(GeoPoint geoPoint);

       void setCategory(PoiCategory category);

       /**
        * arrival and departure bound the parking period, in the same form View.showDateRange
        * takes.
        */
       void setDateRange(Calendar arrival, Calendar departure);

       void showPointDetails(GeoPoint geoPoint);

       void sortBy(SortType sortType);

       /**
        * startTracking and stopTracking are separate calls, and nothing in the contract enforces
        * the order in which they are made.
        */
       void startTracking();

       void stopTracking();

       void zoomToFit();
    }
}
