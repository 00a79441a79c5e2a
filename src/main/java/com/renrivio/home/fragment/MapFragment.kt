/*
 * Shows a map with a list of points of interest below it and acts as the view half of MapContract.
 * Map events (camera move starts, camera idles, marker clicks), clicks and EventBus events go to
 * the injected presenter, which calls back into the override methods. Those callbacks toggle
 * views, draw markers and paths, fill the list, open ARouter screens or send analytics events.
 * Markers are shared with PoiUtils through poiMarkers, while selectedMarker and cameraZoom carry
 * state between callbacks. onViewCreated builds the adapter, attaches the presenter and registers
 * on EventBus, and onDestroyView undoes the last two, so the two must stay paired.
 */
package com.renrivio.home.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.gms.maps.model.LatLng as GmsLatLng
import com.google.android.m4b.maps.model.LatLng
import com.google.android.m4b.maps.model.Marker
import com.google.android.m4b.maps.model.MarkerOptions
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.maps.android.SphericalUtil
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.event.MapCategoryEvent
import com.renrivio.basic.event.MapCategoryPageEvent
import com.renrivio.basic.extensions.capitalizeFirst
import com.renrivio.basic.extensions.showChildFragment
import com.renrivio.basic.net.NetException
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.JsonUtils
import com.renrivio.basic.util.Utils
import com.renrivio.common.extensions.moveMapTo
import com.renrivio.common.extensions.drawPath
import com.renrivio.common.extensions.toLatLng
import com.renrivio.common.fragment.SzMapFragment
import com.renrivio.common.listener.MainTabClickListener
import com.renrivio.home.adapter.PoiAdapter
import com.renrivio.home.adapter.PoiAdapterDelegate
import com.renrivio.home.contract.MapContract
import com.renrivio.home.presenter.PoiConfig
import com.renrivio.home.presenter.delegate.ParkingBizAdapter
import com.renrivio.map.rx.RxGoogleMaps
import com.renrivio.poi.fragment.CategoryPickerFragment
import com.renrivio.poi.fragment.ParkingDateTimeFragment
import com.renrivio.poi.util.PoiUtils
import com.renrivio.repo.accommodation.model.Accommodation
import com.renrivio.repo.attraction.model.Attraction
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.FilterType
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.foodanddrink.model.Cuisine
import com.renrivio.repo.foodanddrink.model.FoodAndDrink
import com.renrivio.repo.fuel.model.FuelStation
import com.renrivio.repo.fuel.model.FuelType
import com.renrivio.repo.parking.model.ParkingLocation
import com.renrivio.repo.places.model.PlacePrediction
import com.renrivio.repo.util.SimpleSphericalUtil
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindUntilEvent
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.min

@AndroidEntryPoint
class MapFragment : Hilt_MapFragment(), MapContract.View, MainTabClickListener {

    /**
     * These lookups cast a possibly null view to a non-null type. Each read must
     * therefore happen while the view exists, or the cast throws.
     */
    private val mSearchEditView get() = view?.findViewById<View>(R.id.search_text) as EditText
    private val mSearchIconView get() = view?.findViewById<View>(R.id.search_icon) as ImageView
    /**
     * findFragmentById returns null when no child fragment has this id, and the cast then throws,
     * so the layout must always hold the map fragment.
     */
    val mMapFragment get() = childFragmentManager.findFragmentById(R.id.map_fragment) as SzMapFragment
    private val mCategoryToggle get() = view?.findViewById<View>(R.id.category_toggle) as View
    private val mCategoryPicker get() = childFragmentManager.findFragmentById(R.id.category_picker) as CategoryPickerFragment
    private val mSortContainer get() = view?.findViewById<View>(R.id.sort_type_container) as View
    private val mSortTypeView get() = view?.findViewById<View>(R.id.sort_type) as TextView
    private val mSortTypeLabel get() = view?.findViewById<View>(R.id.sort_type_label) as TextView
    private val mBottomContainer get() = view?.findViewById<View>(R.id.bottom_container) as View
    private val mProgressBar get() = view?.findViewById<View>(R.id.progress) as CircularProgressIndicator
    private val mErrorContainer get() = view?.findViewById<View>(R.id.error_container) as View
    private val mErrorView get() = view?.findViewById<View>(R.id.error) as TextView
    private val mVerticalDivider get() = view?.findViewById<View>(R.id.vertical_divider) as View
    private val mTypeView get() = view?.findViewById<View>(R.id.view_type) as TextView
    val mRecyclerView get() = view?.findViewById<View>(R.id.recycler_view) as RecyclerView
    /**
     * Hidden or shown by showLoadingIndicator and showCategory, and filled by showDateRange; the
     * cast throws if the layout lacks it.
     */
    private val mParkingDateTimeFragment
        get() = childFragmentManager.findFragmentById(R.id.parking_date_time) as ParkingDateTimeFragment

    /**
     * Holds the last value sent by cameraMoveStarts; the next camera-idle search passes true only
     * when that value was 1.
     */
    private var cameraZoom = 0

    @Inject lateinit var mPresenter: MapContract.Presenter
    /**
     * Per-category adapter delegates, passed as a whole to PoiAdapter in onViewCreated.
     */
    @Inject lateinit var mAdapters: HashMap<PoiCategory, PoiAdapterDelegate>

    /**
     * Assigned in onViewCreated, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPoiAdapter: PoiAdapter
    /**
     * At most one marker is kept here: centerMap replaces it, and showCurrentLocation removes it
     * from the map.
     */
    internal var selectedMarker: Marker? = null
    /**
     * Built on first use with the context of that moment, so the first read must happen while the
     * fragment is attached.
     */
    val mAnalyticsUtils: AnalyticsUtils by lazy { AnalyticsUtils(context) }
    /**
     * Passed to PoiUtils by every show*Markers method and emptied of map markers by
     * hideEmptyState, so all POI pins on the map are tracked through this one list.
     */
    private val poiMarkers = ArrayList<Marker>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_map, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presenter when the view goes, since the presenter's callbacks all touch
        // views found through the current view.
        mPresenter.release()
        // Pairs with the register call at the end of onViewCreated; without it a later
        // onViewCreated would register this object a second time.
        EventBus.getDefault().unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapCategoryPageEvent(event: MapCategoryPageEvent) {
        // Called on the main thread by EventBus, as the annotation asks, because zoomToFit can
        // lead to view changes.
        mPresenter.zoomToFit()
    }

    override fun onResume() {
        super.onResume()
        // Redraws every list row when the fragment comes back, so any data that changed while it
        // was paused is shown.
        mPoiAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed screens are ignored, so no filter or selection changes unless the
        // routed screen reports RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Matches the request code used by showTitle when it opens the search screen.
            115 -> {
                val json: String? = data?.getStringExtra("place_prediction")
                val prediction = JsonUtils.fromJson<PlacePrediction>(json)
                // The prediction is passed on even when the JSON could not be read; the fuel and
                // cuisine branches below skip nulls instead.
                mPresenter.selectPlacePrediction(prediction)
            }
            // Matches the request code used by showSearchHint for the fuel type selector.
            113 -> {
                val json = data?.getStringExtra("fuel_type")
                val fuelType = JsonUtils.fromJson<FuelType>(json)
                if (fuelType != null) {
                    mPresenter.filterByFuel(fuelType)
                }
            }
            // Matches the request code used by showCuisineFilter for the cuisine screen.
            123 -> {
                val json = data?.getStringExtra("cuisine")
                val cuisine = JsonUtils.fromJson<Cuisine>(json)
                if (cuisine != null) {
                    mPresenter.filterByCuisine(cuisine)
                }
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map arrives asynchronously, so all three streams are subscribed only once it is
        // ready; they are bound to the fragment's ON_DESTROY, not to the view, so they outlive a
        // view rebuild until the fragment itself goes.
        mMapFragment.mapFragment.getMapAsync { map ->
            RxGoogleMaps.cameraMoveStarts(map)
                .bindUntilEvent(
                    this,
                    Lifecycle.Event.ON_DESTROY
                )
                .subscribe {
                    // Only stored here, because the search runs later, on the debounced idle
                    // event.
                    cameraZoom = it
                }

            // Debouncing means a burst of idle events within 300 ms leads to one search for the
            // final camera position.
            RxGoogleMaps.cameraIdles(map)
                .bindUntilEvent(
                    this,
                    Lifecycle.Event.ON_DESTROY
                )
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (Utils.isPreReleaseBuild()) {
                        SphericalUtil.computeDistanceBetween(it.projection.visibleRegion.nearLeft.toGms(), it.projection.visibleRegion.nearRight.toGms())
                    }
                    // The camera centre becomes the search origin, and the visible bounds give the
                    // radius.
                    val target = it.cameraPosition.target
                    val bounds = it.projection.visibleRegion.latLngBounds
                    val northeast = bounds.northeast
                    val southwest = bounds.southwest
                    // Radius is half of the shorter side of the visible region
                    val radius = (min(
                        SimpleSphericalUtil.distance(
                            Coordinate(northeast.latitude, northeast.longitude),
                            Coordinate(northeast.latitude, southwest.longitude)
                        ),
                        SimpleSphericalUtil.distance(
                            Coordinate(northeast.latitude, northeast.longitude),
                            Coordinate(southwest.latitude, northeast.longitude)
                        )
                    ) / 2).toInt()
                    // The third argument is true only when the last camera move start reported 1.
                    mPresenter.searchNearby(Coordinate(target.latitude, target.longitude), radius, cameraZoom == 1)
                }

            // throttleFirst passes the first click in each 300 ms window and drops the rest, so a
            // double tap selects once.
            RxGoogleMaps.markerClicks(map)
                .bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Only markers whose tag is a GeoPoint lead to a selection; other markers,
                    // such as the one centerMap adds without a tag, are ignored.
                    val point = it.tag as? GeoPoint
                    if (point != null) {
                        mPresenter.selectPoint(point)
                    }
                }
        }
        // The ready callback logs the my-location event and then centers on the user.
        mMapFragment.setOnReadyListener {
            mAnalyticsUtils.sendEvent(null, "map_mylocation_click_m")
            mPresenter.centerOnUser()
        }

        // Location updates from the map fragment move the camera through the presenter, so the
        // presenter decides whether to follow the user.
        mMapFragment.onLocationChanged = { coordinate, animate ->
            mPresenter.moveCamera(coordinate, animate)
        }

        // Each click stream below uses the same 300 ms throttleFirst and is bound to the
        // lifecycle, so repeated taps in that window reach the presenter once.
        mSearchEditView.clicks().bindToLifecycle(this).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            mPresenter.refreshMarkers()
        }

        mSearchIconView.clicks().bindToLifecycle(this).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            mPresenter.clearFilters()
        }

        mCategoryToggle.clicks().bindToLifecycle(this).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            mAnalyticsUtils.sendEvent(null, "category_select_m")

            mPresenter.loadCurrentLocation()
        }

        mTypeView.clicks().bindToLifecycle(this).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            mPresenter.centerOnUser()
        }

        mSortContainer.clicks().bindToLifecycle(this).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            mPresenter.reloadData()
        }

        // A tapped row's item goes to showPointDetails, so the presenter picks the detail screen.
        mPoiAdapter = PoiAdapter(mAdapters) { mPresenter.showPointDetails(it) }
        mRecyclerView.adapter = mPoiAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Splitting is off, so touches are not spread across several rows at once.
        mRecyclerView.setMotionEventSplittingEnabled(false)
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.setHasFixedSize(false)

        // The adapter is set above before the presenter is attached and told the map is ready, so
        // callbacks such as showLoading or showPolyline find mPoiAdapter initialised.
        mPresenter.attachView(this)
        mPresenter.onMapReady()
        // Registering last means EventBus events reach a presenter that is already attached.
        EventBus.getDefault().register(this)
    }

    override fun onMainTabClicked() {
        mPresenter.startTracking()
    }

    override fun hideEmptyState() {
        // Removes each tracked marker from the map; the show*Markers methods hand the same list to
        // PoiUtils.
        for (marker in poiMarkers) {
            marker.remove()
        }
    }

    override fun showLoadingIndicator() {
        mBottomContainer.visibility = View.GONE
        // commitAllowingStateLoss lets this run even after state is saved, at the cost that the
        // hide may not be restored with that state.
        childFragmentManager.beginTransaction().hide(mParkingDateTimeFragment).commitAllowingStateLoss()
    }

    override fun hideLoading() {
        mProgressBar.visibility = View.GONE
    }

    override fun showLoading() {
        // The list is emptied before the spinner shows, so old results are not shown next to a
        // loading state.
        mPoiAdapter.updateItems(null)
        mPoiAdapter.notifyDataSetChanged()
        mProgressBar.visibility = View.VISIBLE
    }

    override fun hideSheet() {
        // Resets the label to the plain sort heading, which showFilterSelected may have replaced
        // with a filter word.
        mSortTypeLabel.text = getString(R.string.sort_by)
        mSortContainer.visibility = View.VISIBLE
    }

    override fun clearRoute() {
        // Slides the category picker in from the bottom; dismissSheet uses the same animations to
        // hide it.
        childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                .show(mCategoryPicker)
                .commitAllowingStateLoss()
    }

    override fun hideProgress() {
        mTypeView.visibility = View.GONE
        mVerticalDivider.visibility = View.GONE
    }

    override fun dismissSheet() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
            .hide(mCategoryPicker)
            .commitAllowingStateLoss()
    }

    /**
     * Only logs the category under map_view_m; no view changes here.
     */
    override fun showCategoryEmpty(category: PoiCategory) {
        mAnalyticsUtils.logEvent("map_view_m") {
            putString("category", category.toString())
        }
    }

    override fun showCategory(category: PoiCategory) {
        mBottomContainer.visibility = View.VISIBLE
        // The parking date-time picker is shown only for PARKING and hidden for every other
        // category, so a switch away from parking always removes it.
        when(category) {
            PoiCategory.PARKING -> {
                showChildFragment(mParkingDateTimeFragment)
            }

            else -> {
                childFragmentManager.beginTransaction().hide(mParkingDateTimeFragment).commitAllowingStateLoss()
            }
        }
    }

    override fun showSubtitle(title: String?, url: String?) {
        // Opens the web screen with a fixed title, since dynamic_title is false.
        val postcard = ARouter.getInstance().build("/app/web")
        postcard.extras.putString("title", title)
        postcard.extras.putString("url", url)
        postcard.extras.putBoolean("dynamic_title", false)
        postcard.navigation()
    }

    override fun centerMap(coordinate: Coordinate) {
        // Removes the previous selected marker first, so only one is on the map at a time.
        showCurrentLocation()
        mMapFragment.mapFragment.getMapAsync { map ->
            selectedMarker = map.addMarker(MarkerOptions().position(coordinate.toLatLng()))
        }
    }

    override fun dispatchForegroundChanged(isResume: Boolean) {
        super.dispatchForegroundChanged(isResume)
        if (isResume) {
            // Each return to the foreground reloads the POIs.
            mPresenter.loadPois()
        }
    }

    override fun distanceTo(coordinate: Coordinate): Double {
        // Distance in metres, computed with SphericalUtil, from the given point to the fixed
        // ParkingBizAdapter.SYDNEY_AIRPORT coordinate.
        return SphericalUtil.computeDistanceBetween(coordinate.toLatLng().toGms(), ParkingBizAdapter.SYDNEY_AIRPORT.toLatLng().toGms())
    }

    override fun showFilterOptions(selectedFilterType: FilterType, supportedFilterType: List<FilterType>) {
        val filterArray = supportedFilterType.map { it.getLabel() }.toTypedArray()
        // indexOf gives -1 when the current filter is not supported, and coerceAtLeast turns that
        // into 0, so the first option is preselected.
        val selectedIndex = supportedFilterType.indexOf(selectedFilterType).coerceAtLeast(0)
        // The dialog is built only while the fragment is attached; otherwise the call does
        // nothing.
        if (context != null) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(R.string.show)
            builder.setSingleChoiceItems(filterArray, selectedIndex) { dialog, index ->
                mPresenter.applyFilter(supportedFilterType[index])
                // A choice applies the filter and closes the dialog at once, with no confirm step.
                dialog.dismiss()
            }
            builder.setNegativeButton(R.string.cancel, null)

            // create an alert dialog
            val alert = builder.create()
            alert.show()
        }
    }

    override fun showAttraction(poi: Attraction, originLocation: Pair<Coordinate, String>?) {
        val postcard = ARouter.getInstance().build("/app/poi/attraction")
        // The POI and origin go in as objects, so the target screen reads them by these keys.
        postcard.withObject("attraction", poi)
        postcard.withObject("origin_location", originLocation)
        postcard.navigation()
    }

    override fun showFoodDetails(poi: FoodAndDrink, originLocation: Pair<Coordinate, String>?) {
        val postcard = ARouter.getInstance().build("/app/poi/foodAndDrink")
        postcard.withObject("food_and_drink", poi)
        postcard.withObject("origin_location", originLocation)
        postcard.navigation()
    }

    override fun showFuelDetails(activeFuelTypeCode: String, fuelStation: FuelStation, originLocation: Pair<Coordinate, String>?) {
        val postcard = ARouter.getInstance().build("/app/poi/fuel")
        // The fuel code goes in as a plain string extra, while the station and origin go in as
        // objects.
        postcard.extras.putString("fuel_type", activeFuelTypeCode)
        postcard.withObject("fuel_station", fuelStation)
        postcard.withObject("origin_location", originLocation)
        postcard.navigation()
    }

    override fun showFilterSelected(filterType: FilterType) {
        // Expects a label of at least two space-separated words: for "A B C" the label shows "A",
        // the value shows "B" and the rest is dropped.
        mSortTypeLabel.text = filterType.getLabel().split(" ")[0]
        mSortTypeView.text = filterType.getLabel().split(" ")[1]
    }

    override fun showSortOptions(selectedSortType: SortType, supportedSortTypes: List<SortType>) {
        // As in showFilterOptions, an unsupported selection falls back to index 0.
        val selectedIndex = supportedSortTypes.indexOf(selectedSortType).coerceAtLeast(0)

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so only a radio choice or the cancel button closes the dialog.
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.custome_shortby_dailog)


        val radioGroup = dialog.findViewById<RadioGroup>(R.id.radioGroup)
        val radio_distance = dialog.findViewById<RadioButton>(R.id.radio_distance)
        val radio_price = dialog.findViewById<RadioButton>(R.id.radio_price)

        // Index 0 checks the distance button and any other index the price button, so the dialog
        // shows two choices no matter how many sort types are passed.
        if (selectedIndex == 0){
            radio_distance.isChecked = true
        }else{
            radio_price.isChecked = true
        }
        // Set after the initial check, so preselecting a button does not call sortBy.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val index = if (checkedId == R.id.radio_distance) 0 else 1
            mPresenter.sortBy(supportedSortTypes[index])
            dialog.dismiss()
        }

        dialog.findViewById<ImageButton>(R.id.cancel).setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    override fun showTitle(title: String?) {
        val postcard = ARouter.getInstance().build("/app/poi/search")
        postcard.extras.putString("search_text", title)
        // Starts with request code 115, whose result onActivityResult turns into a place
        // prediction.
        postcard.navigation(activity, 115)
    }

    override fun showStatus(status: String?) {
        mSearchEditView.setText(status)
        // A null status shows the magnifying glass, and any text, even empty, shows the close
        // icon.
        mSearchIconView.setImageResource(if (status == null) R.drawable.ic_magnifying_glass else R.drawable.ic_close)
    }

    override fun showGeoPoiInfo(obj: GeoPoint, poiConfig: PoiConfig) {
        logPoiEvent(poiConfig, obj, "map_listitem_click_m")
    }

    override fun selectCuisine(cuisine: Cuisine) {
        // Cuisine.ALL shows a fixed prompt and any other cuisine shows its enum name, all through
        // showMessage.
        val cuisineName = if (cuisine == Cuisine.ALL) "Filter by Cuisine" else cuisine.name
        showMessage(cuisineName)
    }

    override fun showCuisineFilter(activeCuisineType: Cuisine) {
        val postcard = ARouter.getInstance().build("/app/poi/foodAndDrink/cuisine")
        postcard.extras.putParcelable("cuisine", activeCuisineType)
        // Request code 123 leads back to the cuisine branch of onActivityResult.
        postcard.navigation(activity, 123)
    }

    override fun showSearchHint(activeFuelTypeCode: String) {
        val postcard = ARouter.getInstance().build("/app/poi/fuel/type-selector")
        postcard.extras.putString("fuel_type", activeFuelTypeCode)
        // Request code 113 leads back to the fuel branch of onActivityResult.
        postcard.navigation(activity, 113)
    }

    override fun showCategoryTitle(category: PoiCategory?, keyword: String?) {
        mAnalyticsUtils.logEvent("map_search_m") {
            // A null category is logged as the text "null", since toString is called on it.
            putString("category", category.toString())
            putString("search_keyword", keyword)
        }
    }

    override fun showRetry() {
        mTypeView.visibility = View.VISIBLE
        mVerticalDivider.visibility = View.VISIBLE
    }

    override fun clearMarkers() {
        // Scrolls to the top only once an adapter is set, since onViewCreated assigns it.
        if (mRecyclerView.adapter != null) {
            mRecyclerView.smoothScrollToPosition(0)
        }
    }

    override fun showCurrentLocation() {
        selectedMarker?.remove()
    }

    override fun highlightPoint(geoPoint: GeoPoint) {
        val bundle = Bundle()
        // Maps the point's subtype to its category; any other GeoPoint leaves the bundle without
        // one and the event is still sent.
        val category = when (geoPoint) {
            is Accommodation -> PoiCategory.ACCOMMODATION
            is Attraction -> PoiCategory.ATTRACTION
            is FoodAndDrink -> PoiCategory.FOOD_AND_DRINK
            is FuelStation -> PoiCategory.FUEL
            is ParkingLocation -> PoiCategory.PARKING
            else -> null
        }
        if (category != null) {
            bundle.putString("category", category.toString())
        }
        mAnalyticsUtils.sendEvent(bundle, "map_detail_view_m")
    }

    override fun sortNearby(pinTarget: Coordinate, sortType: SortType) {
        // The adapter recomputes distances from the pin and reorders by the given sort type.
        mPoiAdapter.refreshPoiDistances(pinTarget, sortType)
    }

    override fun showClusters(data: List<GeoPoint>) {
        // Draws with PoiUtils' parking marker style, which is what separates this from
        // showMarkers.
        PoiUtils.showParkingMarkers(mMapFragment.mapFragment, data, poiMarkers)
    }

    override fun showMarkers(data: List<GeoPoint>) {
        // Draws with PoiUtils' fuel marker style.
        PoiUtils.showFuelMarkers(mMapFragment.mapFragment, data, poiMarkers)
    }

    override fun showEmptyMap() {
        mSortContainer.visibility = View.GONE
    }

    override fun hideSortContainer() {
        mSortContainer.visibility = View.GONE
    }

    override fun showFoodAndDrinkMarkers(data: List<GeoPoint>) {
        // The three icon-marker methods differ only in the drawable; each passes null as the last
        // argument.
        PoiUtils.showIconMarkers(R.drawable.ic_food_map_icon, mMapFragment.mapFragment, poiMarkers, data, null)
    }

    override fun showAttractionMarkers(data : List<GeoPoint>) {
        PoiUtils.showIconMarkers(R.drawable.ic_attraction_map_icon, mMapFragment.mapFragment, poiMarkers, data, null)
    }

    override fun showAccommodationMarkers(data: List<GeoPoint>) {
        PoiUtils.showIconMarkers(R.drawable.ic_accommodation_map_icon, mMapFragment.mapFragment, poiMarkers, data, null)
    }

    override fun showPolyline(data: List<GeoPoint>) {
        // Replaces the list contents and redraws every row; the map markers are untouched.
        mPoiAdapter.updateItems(data)
        mPoiAdapter.notifyDataSetChanged()
    }

    override fun clearSelection() {
        mErrorContainer.visibility = View.GONE
    }

    override fun setZoomLevel(zoom: Float) {
        // Stored on the map fragment for its later use; the camera is not moved here.
        mMapFragment.zoom = zoom
    }

    override fun animateCamera(target: Coordinate, zoom: Float, animate: Boolean) {
        // The animate flag chooses between an animated camera move and a jump.
        mMapFragment.mapFragment.moveMapTo(target, zoom, animate)
    }

    override fun showCategorySorted(category: PoiCategory?, sortType: SortType) {
        mAnalyticsUtils.logEvent("map_sortby_select_m") {
            putString("category", category.toString())
            putString("sort_by", sortType.toString())
        }
    }

    override fun showCategoryFilter(category: PoiCategory?, filterType: FilterType) {
        mAnalyticsUtils.logEvent("map_filterby_select") {
            putString("category", category.toString())
            putString("filter_by", filterType.toString())
        }
    }

    override fun setScrollOffset(offset: Float) {
        val supportMapFragment = mMapFragment.mapFragment
        supportMapFragment.getMapAsync { map ->
            val height = supportMapFragment.view?.height ?: 0
            map.setPadding(0, 0, 0, (height * offset).toInt())
        }
    }

    override fun isSheetExpanded(): Boolean {
        // True when the search field holds any non-blank text.
        return !mSearchEditView.text.isNullOrBlank()
    }

    override fun isListVisible(): Boolean {
        // Without a context the list counts as visible; with one, it is hidden only on a mobile
        // device in portrait.
        val context = context ?: return true
        return !Utils.isMobile(context) || !Utils.isPortrait(context)
    }

    override fun isMapReady(): Boolean {
        // Reports whether the category picker is visible, since it reads only that fragment's
        // state.
        return mCategoryPicker.isVisible
    }

    override fun showNetworkError(exception: NetException) {
        // A messageRes of 0 means no message, so the no-result text is shown instead.
        if (exception.messageRes != 0) {
            mErrorView.setText(exception.messageRes)
        } else {
            mErrorView.setText(R.string.error_no_result)
        }
        mErrorContainer.visibility = View.VISIBLE
    }

    override fun showParkingBooking(arrival: Calendar,
        departure: Calendar, parkingLocation: ParkingLocation, originLocation: Pair<Coordinate, String>?) {
        val postcard = ARouter.getInstance().build("/app/poi/parking")
        postcard.withObject("parking_arrival", arrival)
        postcard.withObject("parking_departure", departure)
        postcard.withObject("parking_location", parkingLocation)
        // Marks this booking as opened from the map rather than from a deep link.
        postcard.extras.putBoolean("from_deep_link", false)
        postcard.withObject("origin_location", originLocation)
        postcard.navigation()
    }

    override fun showSortSelected(sortType: SortType) {
        mSortTypeLabel.text = getString(R.string.sort_by)
        // Example: a sort type named PRICE is shown as "Price".
        mSortTypeView.text = sortType.name.lowercase(Locale.ROOT).capitalizeFirst()
    }

    override fun showMessage(typeLabel: String) {
        mTypeView.text = typeLabel
    }

    override fun showDateRange(arrival: Calendar, departure: Calendar) {
        val fragment = mParkingDateTimeFragment
        fragment.arrivalDate = arrival
        fragment.departureDate = departure
        // The fields are set before updateDisplay so the fragment holds both times when it
        // initialises.
        fragment.updateDisplay(arrival, departure, false)
    }

    override fun showPath(list: List<Coordinate>) {
        mMapFragment.mapFragment.drawPath(list)
    }

    override fun showPoiPreview(poiConfig: PoiConfig, coordinate: Coordinate) {
        val bundle = Bundle()
        // Both coordinates go into every request event; the category then adds its own fields.
        bundle.putDouble("request_longitude", coordinate.lng)
        bundle.putDouble("request_latitude", coordinate.lat)
        val event = when (poiConfig.category) {
            PoiCategory.PARKING -> {
                val times = poiConfig.parkingTime
                // Times are logged only when parkingTime is set, each as the text of its time
                // value.
                if (times != null) {
                    bundle.putString("start_time", times.first.time.toString())
                    bundle.putString("end_time", times.second.time.toString())
                }
                "map_parking_request"
            }
            PoiCategory.FUEL -> {
                bundle.putString("fuel_type", poiConfig.fuelType)
                bundle.putString("sort_by", poiConfig.sortName)
                "map_fuel_request"
            }
            PoiCategory.ATTRACTION -> "map_attraction_request"
            PoiCategory.ACCOMMODATION -> "map_accommodation_request"
            PoiCategory.FOOD_AND_DRINK -> "map_foodanddrink_request"
            // A missing category sends no event at all.
            null -> return
        }
        mAnalyticsUtils.sendEvent(bundle, event)
    }

    override fun showPoiInfo(obj: GeoPoint, poiConfig: PoiConfig) {
        logPoiEvent(poiConfig, obj, "map_pin_click_m")
    }

    fun logPoiEvent(poiConfig: PoiConfig, obj: GeoPoint, eventName: String) {
        val category = poiConfig.category
        val bundle = Bundle()
        if (category != null) {
            // The enum name is used here, while other methods log category.toString().
            bundle.putString("category", category.name)
        }
        // Address and offer flag go into every event; the name and price depend on the subtype
        // below.
        bundle.putString("poi_address", obj.address)
        bundle.putBoolean("has_offer", obj.hasOffer)
        when(obj) {
            is Accommodation -> {
                bundle.putString("poi_name", obj.name)
            }

            is Attraction -> {
                bundle.putString("poi_name", obj.name)
            }

            is FoodAndDrink -> {
                bundle.putString("poi_name", obj.name)
            }

            is FuelStation -> {
                bundle.putString("poi_name", obj.stationName)
                bundle.putString("poi_brand", obj.brand)
                bundle.putString("fuel_type", poiConfig.fuelType)
                // findPrice gets null, and a price is logged only when one is returned.
                val price = obj.findPrice(null)
                if (price != null) {
                    bundle.putFloat("price", price.price)
                }
            }

            is ParkingLocation -> {
                bundle.putString("poi_name", obj.name)
                val price = obj.price
                if (price != null) {
                    // The parking price is narrowed to Float to match the fuel price key.
                    bundle.putFloat("price", price.toFloat())
                }
            }
        }
        mAnalyticsUtils.sendEvent(bundle, eventName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapCategoryEvent(event: MapCategoryEvent) {
        try {
            // valueOf throws IllegalArgumentException for any type that is not a PoiCategory name,
            // and the catch below then drops the event without changes.
            val category = PoiCategory.valueOf(event.type)
            // The category is set even when the event has no coordinates.
            mPresenter.setCategory(category)
            val lat = event.lat
            val lon = event.lng
            // Searching at a point needs both latitude and longitude; with either missing only the
            // category changes.
            if (lat != null && lon != null) {
                mPresenter.searchPoiAt(category, lat, lon, event.zoom)
            }
        } catch (e: IllegalArgumentException) {
        }
    }
}

/** SphericalUtil takes the Play Services LatLng; the map hands out m4b ones. */
private fun LatLng.toGms() = GmsLatLng(latitude, longitude)
