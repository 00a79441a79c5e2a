/*
 * Shows one fuel station's details: its brand and name in the toolbar, a map marker, a pager of
 * fuel prices, member offers, price info, opening hours and buttons for directions and redeeming.
 * The screen is the view half of a presenter contract, so it forwards taps and page changes to the
 * presenter, which answers through the show and hide callbacks that fill or hide the sections. The
 * station comes from the router's injected extras, or, when opened from a deep link, is loaded by
 * id and set up later in showStation. The lateinit adapters exist only after populateView, so the
 * callbacks that touch them must come after it.
 */
package com.renrivio.poi

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.m4b.maps.SupportMapFragment
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseActivity
import com.renrivio.basic.net.NetException
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.Utils
import com.renrivio.basic.widget.ZoomOutPageTransformer
import com.renrivio.common.dialog.ProgressDialog
import com.renrivio.common.extensions.moveMapTo
import com.renrivio.home.presenter.PoiConfig
import com.renrivio.poi.adapter.FuelOffersAdapter
import com.renrivio.poi.adapter.FuelPricesAdapter
import com.renrivio.poi.contract.FuelDetailsContract
import com.renrivio.poi.util.PoiUtils
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.fuel.model.FuelOffer
import com.renrivio.repo.fuel.model.FuelStation
import com.renrivio.repo.fuel.model.FuelType
import com.renrivio.repo.offer.model.OfferType
import com.renrivio.settings.compose.ProfileTab
import com.renrivio.wallet.card.MembershipCard
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.renrivio.map.MapDefaultSettingsCallback

/**
 * Also acts as the page-change listener for the prices pager, registered in onStart and removed in
 * onStop, so page changes redraw the map only while the screen is visible.
 */
@AndroidEntryPoint
class FuelDetailsActivity : Hilt_FuelDetailsActivity(),
        FuelDetailsContract.View,
        ViewPager.OnPageChangeListener {
    // Views
    private val toolbar: androidx.appcompat.widget.Toolbar by lazy { findViewById(R.id.toolbar) }
    private val scrollView: NestedScrollView by lazy { findViewById(R.id.scroll_view) }
    private val pricesContainer: View by lazy { findViewById(R.id.prices_container) }
    /**
     * The cast throws if the layout holds no SupportMapFragment under this id, because a null
     * result cannot be cast to the non-null type.
     */
    private val mapFragment: SupportMapFragment by lazy { supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment }
    private val pricesPager: ViewPager by lazy { findViewById(R.id.view_pager) }
    private val nameView: TextView by lazy { findViewById(R.id.name) }
    private val addressView: TextView by lazy { findViewById(R.id.address) }
    private val directionsButton: Button by lazy { findViewById(R.id.get_directions) }
    private val redeemButton: Button by lazy { findViewById(R.id.redeem_action) }
    private val memberOfferContainer: View by lazy { findViewById(R.id.member_offer_container) }
    private val offerTitleView: TextView by lazy { findViewById(R.id.offer_title) }
    private val offerDescriptionView: TextView by lazy { findViewById(R.id.offer_description) }
    private val redeemContainer: View by lazy { findViewById(R.id.redeem_container) }
    private val redeemTitleView: TextView by lazy { findViewById(R.id.redeem_title) }
    private val redeemDescriptionView: TextView by lazy { findViewById(R.id.redeem_description) }
    private val termsContainer: View by lazy { findViewById(R.id.terms_container) }
    private val termsTitleView: TextView by lazy { findViewById(R.id.terms_title) }
    private val termsDescriptionView: TextView by lazy { findViewById(R.id.terms_description) }
    private val rewardsContainer: View by lazy { findViewById(R.id.benefit_container) }
    private val rewardsTitleView: TextView by lazy { findViewById(R.id.benefit_title) }
    private val rewardsPager: ViewPager by lazy { findViewById(R.id.benefit_view_pager) }
    private val rewardsIndicator: TabLayout by lazy { findViewById(R.id.benefit_page_indicator) }
    private val analyticsUtils: AnalyticsUtils by lazy { AnalyticsUtils(this) }

    // Adapters
    private lateinit var pricesAdapter: FuelPricesAdapter
    /**
     * Both adapters are created only in populateView, so any callback that reaches them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var offersAdapter: FuelOffersAdapter

    // Views Toolbar
    private val toolbarTitleView: TextView by lazy { findViewById(R.id.toolbar_title) }
    private val toolbarSubTitleView: TextView by lazy { findViewById(R.id.toolbar_subtitle) }
    private val tabLayout: TabLayout by lazy { findViewById(R.id.tab_layout) }
    private val toolbarCloseView: TextView by lazy { findViewById(R.id.toolbar_close) }

    // Presenter
    @Inject
    lateinit var presenter: FuelDetailsContract.Presenter

    // Data
    @Autowired(name = "fuel_station")
    lateinit var station: FuelStation

    /**
     * Compared against each price's fuelType.code in showStationDetails to pick the prices page
     * shown first.
     */
    @Autowired(name = "fuel_type")
    lateinit var fuelType: String

    /**
     * Passed unchanged to PoiUtils.launchNavigation as the start of the route.
     */
    @Autowired(name = "origin_location")
    lateinit var originLocation: Pair<Coordinate, String>

    /**
     * JvmField exposes a plain field the injector can assign; it starts false.
     */
    @Autowired(name = "from_deep_link")
    @JvmField
    var fromDeepLink = false

    // Loading
    private var progressDialog: ProgressDialog? = null

    /**
     * Order matters: the layout must be set before any lazy view is read, injection must run
     * before station or fromDeepLink are read, and the view must be attached before the presenter
     * is called. The deep-link path reads only station.id here and leaves populating the screen to
     * showStation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_details)
        ARouter.getInstance().inject(this)
        presenter.attachView(this)
        when (fromDeepLink) {
            true -> presenter.loadFuelPrices(station.id)
            false -> populateView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
    }

    override fun onStart() {
        super.onStart()
        pricesPager.addOnPageChangeListener(this)
        // The isInitialized check skips the deep-link path before populateView has run, since
        // showStation then loads the details itself. Otherwise details are reloaded on every
        // start, including each return to the foreground.
        if (::pricesAdapter.isInitialized && !station.hasNoPrices()) presenter.loadStationDetails(station.id)
    }

    override fun onStop() {
        super.onStop()
        pricesPager.removeOnPageChangeListener(this)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Indexes station.prices by pager position, which relies on the adapter holding that same
        // list; showStationDetails sets both from one list.
        updateMap(station.prices[position].fuelType)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun showNetError(error: NetException) {
        // A messageRes of 0 means no string resource, so the exception's own message is shown
        // instead.
        when (val errorMessageRes = error.messageRes) {
            0 -> showToast(error.message, Toast.LENGTH_SHORT)
            else -> showToastById(errorMessageRes)
        }
    }

    override fun showLoading() {
        // A new dialog replaces the reference each time, so hideLoading dismisses only the most
        // recent one.
        progressDialog = ProgressDialog()
        progressDialog?.show(supportFragmentManager, localClassName)
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    /**
     * Finishes deep-link setup: the loaded station replaces the injected one before the view is
     * built, and details are fetched only when it has prices.
     */
    override fun showStation(station: FuelStation) {
        this.station = station
        populateView()
        if (!station.hasNoPrices()) presenter.loadStationDetails(station.id)
    }

    override fun showPoiConfig(poiSource: PoiConfig) {
        analyticsUtils.logEventWithAction("map_detail_view_details_link_click_m") {
            putString("category", PoiCategory.FUEL.toString())
            putString("poi_name", station.stationName)
            putString("poi_address", station.address)
            putBoolean("has_offer", station.hasOffer)
            putString("poi_brand", station.brand)
            putString("fuel_type", poiSource.fuelType)
            // The price is added to the event only when findPrice returns one.
            station.findPrice(null)?.let { price -> putFloat("price", price.price) }
        }
        // Scrolls the page so the member offer section comes into view.
        scrollView.requestChildFocus(memberOfferContainer, memberOfferContainer)
    }

    override fun showMembershipOffer(card: MembershipCard, poiConfig: PoiConfig) {
        analyticsUtils.logEventWithAction("map_detail_redeem_now_click_m") {
            putString("category", PoiCategory.FUEL.toString())
            putString("poi_name", station.stationName)
            putString("poi_address", station.address)
            putBoolean("has_offer", station.hasOffer)
            putString("poi_brand", station.brand)
            putString("fuel_type", poiConfig.fuelType)
            station.findPrice(null)?.let { price -> putFloat("price", price.price) }
        }
        // Opens the profile screen on the wallet tab for the given card.
        ARouter.getInstance().build("/app/profile").withParcelable("header_tab", ProfileTab.Wallet(card)).navigation()
    }

    override fun showStationConfig(poiConfig: PoiConfig) {
        analyticsUtils.logEventWithAction("map_detail_get_directions_click_m") {
            putString("category", PoiCategory.FUEL.toString())
            putString("poi_name", station.stationName)
            putString("poi_address", station.address)
            putBoolean("has_offer", station.hasOffer)
            putString("poi_brand", station.brand)
            putString("fuel_type", poiConfig.fuelType)
            station.findPrice(null)?.let { price -> putFloat("price", price.price) }
        }
        PoiUtils.launchNavigation(this, originLocation, station.coordinate)
    }

    /**
     * Replaces the station with the detailed copy so later page selections and analytics read the
     * new data.
     */
    override fun showStationDetails(fuelStation: FuelStation) {
        this.station = fuelStation
        pricesAdapter.prices = fuelStation.prices
        pricesAdapter.notifyDataSetChanged()
        // Selects the first price whose code equals fuelType; with prices A, B, C and fuelType
        // equal to B's code, currentItem becomes 1. The tabs are linked to the pager only when a
        // match is found, so with no match the pager keeps its page and the tabs stay unlinked.
        for ((index, value) in fuelStation.prices.withIndex()) {
            if (value.fuelType.code == fuelType) {
                pricesPager.currentItem = index
                tabLayout.setupWithViewPager(pricesPager)
                break
            }
        }

    }

    override fun showStationPrice(title: String?, description: String?) {
        memberOfferContainer.visibility = View.VISIBLE
        offerTitleView.text = title
        offerDescriptionView.text = description
    }

    /**
     * An empty result closes the screen.
     */
    override fun showEmpty() {
        finish()
    }

    override fun showNoStation() {
        rewardsContainer.visibility = View.GONE
    }

    @SuppressLint("CheckResult")
    override fun showOfferLoading() {
        redeemButton.visibility = View.VISIBLE
        redeemButton.text = getString(R.string.redeem_now)
    }

    override fun showOffers(fuelOffers: List<FuelOffer>) {
        rewardsContainer.visibility = View.VISIBLE
        rewardsIndicator.visibility = View.VISIBLE
        // The 50 dp side padding, with clipToPadding off from populateView, leaves the
        // neighbouring offer cards partly visible beside the current one.
        rewardsPager.setPadding(Utils.dpToPx(50, this), 0, Utils.dpToPx(50, this), 0)
        rewardsIndicator.setupWithViewPager(rewardsPager)
        offersAdapter.offers = fuelOffers
        offersAdapter.notifyDataSetChanged()
    }

    override fun hideOffers() {
        redeemButton.visibility = View.GONE
    }

    override fun showNoOffers() {
        directionsButton.setBackgroundResource(R.drawable.ic_round_corner_button_blue)
        directionsButton.setTextColor(resources.getColor(R.color.white))
        memberOfferContainer.visibility = View.GONE
    }

    override fun showPriceInfo(title: String, description: String) {
        redeemContainer.visibility = View.VISIBLE
        redeemTitleView.text = title
        redeemDescriptionView.text = description
    }

    override fun showStationHours(title: String, description: String) {
        termsContainer.visibility = View.VISIBLE
        termsTitleView.text = title
        termsDescriptionView.text = description
    }

    override fun showRetry() {
        termsContainer.visibility = View.GONE
    }

    override fun showOfferExpired() {
        redeemContainer.visibility = View.GONE
    }

    /**
     * Shows a single offer, so the page indicator is hidden. The title follows the offer type, and
     * only personalised offers log a view event.
     */
    override fun showOffer(offer: FuelOffer) {
        when (offer.offerType) {
            OfferType.STANDARD -> rewardsTitleView.text = getString(R.string.member_benefit)
            OfferType.PERSONALISED -> {
                rewardsTitleView.text = getString(R.string.personalised_offers)
                analyticsUtils.logEventWithAction("map_ppo_offer_viewed") {
                    putString("offer_code", offer.id)
                    putString("offer_name", offer.headline)
                    putString("offer_short_reason", offer.summary)
                }
            }
            else -> {}
        }
        rewardsContainer.visibility = View.VISIBLE
        rewardsIndicator.visibility = View.GONE
        // A one-item list replaces whatever offers the adapter held.
        offersAdapter.offers = listOf(offer)
        offersAdapter.notifyDataSetChanged()
    }

    private fun updateMap(type: FuelType?) {
        // Clears the previous type's marker before the new one is drawn.
        mapFragment.getMapAsync { it.clear() }
        PoiUtils.showFuelMarker(mapFragment, station, type)
    }

    /**
     * Builds the whole screen from the current station and is run once, from onCreate or from
     * showStation.
     */
    private fun populateView() {
        toolbar.setNavigationIcon(R.drawable.ic_navigation_blue)
        toolbarSubTitleView.visibility = View.VISIBLE
        toolbarTitleView.text = station.brand
        toolbarSubTitleView.text = station.stationName
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbarCloseView.setOnClickListener { finish() }
        mapFragment.getMapAsync(MapDefaultSettingsCallback(mapFragment, false))
        mapFragment.moveMapTo(station.coordinate, null, false)
        // A null type draws the marker without any fuel type chosen.
        updateMap(null)

        // Tapping a reward asks the presenter to refresh.
        offersAdapter = FuelOffersAdapter(this).apply {
            onRewardClick = { presenter.refresh() }
        }
        rewardsPager.adapter = offersAdapter
        // The page margin is in pixels, not dp.
        rewardsPager.pageMargin = 30
        rewardsPager.clipToPadding = false
        rewardsPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // getOrNull passes null instead of throwing when the position is outside the
                // offers list.
                presenter.selectOffer(offersAdapter.offers.getOrNull(position))
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Runs after offersAdapter is built, so offer callbacks from the presenter have an adapter
        // to fill.
        presenter.openStation(station)

        pricesAdapter = FuelPricesAdapter(this)
        pricesPager.adapter = pricesAdapter
        pricesPager.setPageTransformer(true, ZoomOutPageTransformer())
        // A station with no prices hides the whole prices section, and the adapter stays empty.
        if (station.hasNoPrices()) pricesContainer.visibility = View.GONE
        else {
            pricesContainer.visibility = View.VISIBLE
            pricesAdapter.prices = station.prices
            pricesAdapter.notifyDataSetChanged()
        }
        nameView.text = station.stationName
        addressView.text = station.buildDisplayText(this)
        // The primary offer may be null and is passed to the presenter as it is.
        presenter.selectOffer(station.findPrimaryOffer())

        // throttleFirst passes the first tap and drops further taps for DELAY_MILLIS, so a double
        // tap fires once; bindToLifecycle ends the subscription with the screen's lifecycle.
        directionsButton.clicks().bindToLifecycle(this)
            .throttleFirst(DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .subscribe { presenter.loadStation() }
        redeemButton.clicks().bindToLifecycle(this)
            .throttleFirst(DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .subscribe { presenter.loadFuelOffers() }
    }

    companion object {
        /**
         * One second, used by both buttons' tap throttling.
         */
        private const val DELAY_MILLIS = 1000L
    }
}
