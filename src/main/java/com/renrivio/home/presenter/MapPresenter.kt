/*
 * Presents points of interest on a map screen: it reacts to user actions and map callbacks,
 * updates the shared PoiConfigDataSource, and reloads points through PoiBizDelegate. Most actions
 * write to the config first and then call loadPois, which picks a coordinate, runs the delegate's
 * request on the io scheduler and hands results to the view and delegate on the UI scheduler.
 * Several calls share state: lastLocation holds the latest map target, defaultLocation holds the
 * latest camera target, and searchRadius and the zoomToFit flag carry values between calls. View
 * calls are skipped until attachView runs; release drops the view and disposes the pending load.
 */
package com.renrivio.home.presenter

import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetObserver
import com.renrivio.basic.net.ObservableResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.common.Constants
import com.renrivio.home.contract.MapContract
import com.renrivio.home.presenter.delegate.PoiBizDelegate
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.FilterType
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.foodanddrink.model.Cuisine
import com.renrivio.repo.fuel.model.FuelType
import com.renrivio.repo.places.model.PlacePrediction
import com.renrivio.repo.poi.PoiConfigDataSource
import com.renrivio.repo.poi.PoiDataSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar

class MapPresenter(
    private val mPoiRepo: PoiDataSource,
    private val mPoiConfig: PoiConfigDataSource,
    private val mBizDelegate: PoiBizDelegate,
    private val mScheduler: BaseSchedulerProvider
) : MapContract.Presenter {

    /**
     * Null before attachView and after release; safe calls turn every view update into a no-op
     * while it is null.
     */
    private var mView: MapContract.View? = null
    /**
     * Passed to the delegate on every load; it starts at 10000 and is then replaced by the zoom
     * argument of searchNearby.
     */
    private var searchRadius = 10000
    /**
     * Target used by loadPois() while the filter is off; set by searchNearby and searchPoiAt.
     * searchNearby treats the starting Sydney value as "no target recorded yet".
     */
    private var lastLocation = Constants.sydneyCoordinate
    /**
     * Last camera target from moveCamera; it is the fallback origin when the sheet is collapsed or
     * no place is chosen, and clearFilters recentres on it.
     */
    private var defaultLocation = Constants.sydneyCoordinate
    /**
     * Holds at most the newest load subscription, because bindDisposable clears it before adding.
     */
    private val disposable = CompositeDisposable()
    // Set when zoomToFit() is called before a view is attached; handled in onMapReady()
    private var zoomToFit = false

    /**
     * Rebuilt on every read, so it always reflects the current config; sortName is an empty string
     * when no category is set.
     */
    private val activePoiConfig: PoiConfig
        get() {
            val category = mPoiConfig.category
            return PoiConfig(
                category = category,
                fuelType = mPoiConfig.fuelType.typeName,
                sortName = when (category) {
                    null -> ""
                    else -> mPoiConfig.getSortType(category).name
                },
                parkingTime = mPoiConfig.dateRange
            )
        }

    /**
     * Uses the chosen place and its description only when the sheet is expanded and a place
     * exists. For example, a collapsed sheet with a place selected gives defaultLocation paired
     * with null.
     */
    private val searchOrigin: Pair<Coordinate, String?>
        get() {
            val selected = mPoiConfig.place
            return if (mView?.isSheetExpanded == true && selected != null) {
                selected.coordinate to selected.description
            } else {
                defaultLocation to null
            }
        }

    /**
     * Follows the same rule as searchOrigin but returns only the coordinate.
     */
    private val activeCoordinate: Coordinate
        get() {
            val place = mPoiConfig.place?.coordinate
            return if (mView?.isSheetExpanded == true && place != null) place else defaultLocation
        }

    private fun loadPois(coordinate: Coordinate) {
        // The origin is read before the request starts, so results are matched against the origin
        // in effect when the request was made, even if the place or sheet changes before it
        // returns.
        val origin = activeCoordinate
        mView?.showPoiPreview(activePoiConfig, coordinate)
        mBizDelegate.loadPois(coordinate, searchRadius, origin)
            .onErrorResumeNext(ObservableResumeFunc())
            .subscribeOn(mScheduler.ioScheduler())
            .observeOn(mScheduler.uiScheduler())
            .subscribe(object : NetObserver<Any>(mView) {
                override fun onNext(data: Any) {
                    val geoList = data as List<GeoPoint>
                    mView?.showPolyline(geoList)
                    // The polyline and the nearby list are always updated, but markers are drawn
                    // only when a category is set.
                    when (mPoiConfig.category) {
                        null -> Unit
                        else -> {
                            mView?.hideEmptyState()
                            mBizDelegate.showPois(geoList)
                        }
                    }
                    mBizDelegate.showPoisNear(geoList, origin)
                }

                override fun handleError(e: NetException) {
                    mView?.showNetworkError(e)
                    mView?.hideEmptyState()
                }

                override fun bindDisposable(d: Disposable) {
                    // Clearing first disposes any earlier load still in flight, so only the latest
                    // request can reach the view.
                    disposable.clear()
                    disposable.add(d)
                    mView?.clearSelection()
                }
            })
    }

    /**
     * With the sheet collapsed, only the title is cleared. With it expanded, clearing the place
     * makes activeCoordinate fall back to defaultLocation before re-sorting.
     */
    override fun resetFilter() {
        when {
            mView?.isSheetExpanded != true -> {
                mView?.showTitle(null)
            }
            else -> {
                mPoiConfig.place = null
                mPoiConfig.setFilterEnabled(false)
                mView?.showStatus(null)
                mView?.showCurrentLocation()
                when (val category = mPoiConfig.category) {
                    null -> Unit
                    else -> mView?.sortNearby(activeCoordinate, mPoiConfig.getSortType(category))
                }
            }
        }
    }

    override fun loadPois() {
        // An enabled filter means a place or camera-driven search, which uses activeCoordinate;
        // otherwise the last map target is used.
        val coordinate = when {
            mPoiConfig.isFilterEnabled -> activeCoordinate
            else -> lastLocation
        }
        loadPois(coordinate)
    }

    override fun setCategory(category: PoiCategory) {
        // Selecting the current category skips the reset and reload, but stopTracking still runs.
        // resetFilter runs before resetCategory so that it reads the new category.
        if (mPoiConfig.category != category) {
            mPoiConfig.resetFilter(category)
            resetCategory()
            mView?.hideEmptyState()
            mView?.animateCamera(
                when {
                    mPoiConfig.isFilterEnabled -> activeCoordinate
                    else -> lastLocation
                },
                mBizDelegate.zoomLevel,
                true
            )
            loadPois()
        }
        stopTracking()
    }

    /**
     * Throws Error for any category other than FUEL and FOOD_AND_DRINK, including null.
     */
    override fun centerOnUser() {
        when (mPoiConfig.category) {
            PoiCategory.FUEL -> mView?.showSearchHint(mPoiConfig.fuelType.code)
            PoiCategory.FOOD_AND_DRINK -> mView?.showCuisineFilter(mPoiConfig.cuisine)
            else -> throw Error("Invalid category ${mPoiConfig.category}")
        }
    }

    override fun onMapReady() {
        // The config is reloaded first so the branches below read fresh state. A pending zoomToFit
        // request takes priority and is consumed here.
        mPoiConfig.reload()
        when {
            zoomToFit -> {
                zoomToFit = false
                resetView()
            }
            mPoiConfig.category != null -> {
                resetCategory()
                stopTracking()
            }
            else -> resetView()
        }
        mView?.setZoomLevel(mBizDelegate.zoomLevel)
        mView?.setScrollOffset(mBizDelegate.zoomLevel)
        mView?.showStatus(mPoiConfig.place?.mainText)
    }

    override fun filterByCuisine(cuisine: Cuisine?) {
        // Null is a valid cuisine; points are reloaded only when the value changes.
        if (mPoiConfig.cuisine != cuisine) {
            mPoiConfig.setCuisine(cuisine)
            mView?.selectCuisine(cuisine)
            loadPois()
        }
    }

    override fun searchNearby(target: Coordinate, zoom: Int, userGesture: Boolean) {
        if (userGesture) {
            mPoiConfig.setFilterEnabled(false)
        }
        // shouldLoad is computed before lastLocation is overwritten. Example: on the first idle
        // callback with the list visible, lastLocation is still Sydney, so points load without a
        // gesture; later non-gesture calls only record the target and radius.
        val shouldLoad = userGesture ||
            (lastLocation == Constants.sydneyCoordinate && mView?.isListVisible == true)
        lastLocation = target
        searchRadius = zoom
        if (shouldLoad) {
            loadPois(target)
        }
    }

    override fun searchPoiAt(category: PoiCategory, lat: Double, lng: Double, zoom: Float?) {
        // The whole body sits inside the view block, so with no view attached not even the config
        // or lastLocation changes. A null zoom falls back to the delegate's zoomLevel.
        mView?.apply {
            val coordinate = Coordinate(lat, lng)
            val z = zoom ?: mBizDelegate.zoomLevel
            mPoiConfig.setFilterEnabled(false)
            lastLocation = coordinate
            mPoiConfig.resetFilter(category)
            animateCamera(coordinate, z, false)
            resetCategory()
            loadPois(coordinate)
            stopTracking()
        }
    }

    override fun sortBy(sortType: SortType) {
        // Does nothing without a category. The sorted-category display is refreshed even when the
        // sort is unchanged, but points reload only on a change.
        when (val category = mPoiConfig.category) {
            null -> Unit
            else -> {
                if (mPoiConfig.getSortType(category) != sortType) {
                    mView?.showSortSelected(sortType)
                    mPoiConfig.setSortType(category, sortType)
                    loadPois()
                }
                mView?.showCategorySorted(category, sortType)
            }
        }
    }

    private fun resetView() {
        mView?.apply {
            mPoiConfig.category
            clearRoute()
        }
        mView?.showLoadingIndicator()
    }

    /**
     * Resets the sort and clears the config for the current category, then shows the sort and
     * filter read back after the reset. Delegate points are cleared even when there is no
     * category.
     */
    private fun resetCategory() {
        val category = mPoiConfig.category
        if (category != null) {
            mView?.showCategoryEmpty(category)
            mPoiConfig.category = category
            mPoiConfig.resetSortType(category)
            mPoiConfig.clearAll()
            mView?.apply {
                showSortSelected(mPoiConfig.getSortType(category))
                showFilterSelected(mPoiConfig.getFilterType(category))
            }
        }
        mBizDelegate.clearPois()
    }
    /**
     * Shows the chosen place's main text as the title, or null when no place is set.
     */
    override fun refreshMarkers() {
        mView?.showTitle(mPoiConfig.place?.mainText)
    }

    /**
     * Shares the delegate step with showPointDetails; the two differ only in which view method
     * shows the info.
     */
    override fun selectPoint(obj: GeoPoint) {
        mBizDelegate.showPoiInfo(obj, searchOrigin)
        mView?.showPoiInfo(obj, activePoiConfig)
    }

    override fun loadCurrentLocation() {
        // A missing view counts as not ready and takes the resetView branch.
        when (mView?.isMapReady == true) {
            false -> resetView()
            else -> stopTracking()
        }
    }

    override fun selectPlacePrediction(prediction: PlacePrediction?) {
        // An equal prediction returns early. A null prediction disables the filter and clears the
        // place without moving the camera or reloading.
        if (mPoiConfig.place == prediction) {
            return
        }
        mPoiConfig.setFilterEnabled(prediction != null)
        mPoiConfig.place = prediction
        mView?.showStatus(mPoiConfig.place?.mainText)
        mView?.showCurrentLocation()
        mPoiConfig.place?.let {
            // The camera moves to the delegate's converted coordinate, while centerMap uses the
            // place's own coordinate.
            val coordinate = mBizDelegate.toCoordinate(it)
            mView?.animateCamera(
                coordinate,
                mBizDelegate.zoomLevel,
                true
            )
            mView?.centerMap(it.coordinate)
            loadPois(coordinate)
            mView?.showCategoryTitle(mPoiConfig.category, it.mainText)
        }
    }

    override fun zoomToFit() {
        // clearFilters always runs; the view reset is deferred to onMapReady when no view is
        // attached.
        clearFilters()
        when (mView == null) {
            true -> zoomToFit = true
            else -> resetView()
        }
    }

    /**
     * Reloads on every call, even when the range is unchanged.
     */
    override fun setDateRange(arrival: Calendar, departure: Calendar) {
        mPoiConfig.setDateRange(arrival, departure)
        loadPois()
    }

    override fun applyFilter(filterType: FilterType) {
        // Follows the same pattern as sortBy, but for the filter type.
        when (val category = mPoiConfig.category) {
            null -> Unit
            else -> {
                if (mPoiConfig.getFilterType(category) != filterType) {
                    mView?.showFilterSelected(filterType)
                    mPoiConfig.setFilterType(category, filterType)
                    loadPois()
                }
                mView?.showCategoryFilter(category, filterType)
            }
        }
    }

    override fun release() {
        mView = null
        mBizDelegate.clearSelection()
        // Disposing here stops a pending load from calling back into the delegate after detach.
        disposable.clear()
    }

    override fun reloadData() {
        // FOOD_AND_DRINK offers filter options; every other category offers sort options.
        val category = mPoiConfig.category ?: return
        when (category) {
            PoiCategory.FOOD_AND_DRINK -> {
                mView?.showFilterOptions(
                    mPoiConfig.getFilterType(category),
                    mPoiRepo.getFilterTypes(category)
                )
            }
            else -> {
                mView?.showSortOptions(
                    mPoiConfig.getSortType(category),
                    mPoiRepo.getSortTypes(category)
                )
            }
        }
    }

    override fun showPointDetails(obj: GeoPoint) {
        mBizDelegate.showPoiInfo(obj, searchOrigin)
        mView?.showGeoPoiInfo(obj, activePoiConfig)
    }

    override fun attachView(view: MapContract.View) {
        mView = view
        mBizDelegate.attachView(view)
    }

    override fun moveCamera(target: Coordinate, userGesture: Boolean) {
        // Every camera move updates defaultLocation, but only a gesture enables the filter and
        // loads. Re-sorting happens only when isSheetExpanded is exactly false; there
        // activeCoordinate equals the new target.
        defaultLocation = target
        if (userGesture) {
            mPoiConfig.setFilterEnabled(true)
            loadPois(target)
        }
        when {
            mView?.isSheetExpanded != false -> Unit
            else -> when (val category = mPoiConfig.category) {
                null -> Unit
                else -> mView?.sortNearby(activeCoordinate, mPoiConfig.getSortType(category))
            }
        }
    }

    /**
     * Reloads only when the fuel type changes.
     */
    override fun filterByFuel(type: FuelType) {
        if (mPoiConfig.fuelType != type) {
            mPoiConfig.setFuelType(type)
            mView?.showMessage(type.typeName)
            loadPois()
        }
    }

    override fun clearFilters() {
        mView?.animateCamera(
            defaultLocation,
            mBizDelegate.zoomLevel,
            true
        )
        // Enabling the filter and clearing the place make later loadPois() calls use
        // activeCoordinate, which is then defaultLocation.
        mPoiConfig.setFilterEnabled(true)
        mPoiConfig.place = null
        mView?.showStatus(null)
        mView?.showCurrentLocation()
        loadPois(defaultLocation)
    }

    override fun stopTracking() {
        // Without a category the sheet stays as it is.
        val category = mPoiConfig.category ?: return
        mView?.showCategory(category)
        mView?.dismissSheet()
    }

    /**
     * Only clears the markers; no tracking state is kept here.
     */
    override fun startTracking() {
        mView?.clearMarkers()
    }
}
