/*
 * Shows one parking location for an arrival and departure window, with map, offer, pricing, hours,
 * terms, directions and booking. In onCreate, ARouter injection fills the location, times and
 * origin from the intent. A deep-link launch then asks the presenter to search by id and waits for
 * showParkingLocation, while a normal launch binds the views at once. populateViews reads only the
 * four lateinit fields and binds every section from them. Button clicks are throttled, tied to the
 * activity lifecycle and routed to the presenter or to analytics and navigation. The presenter is
 * attached in onCreate and released in onDestroy.
 */
package com.renrivio.poi

import dagger.hilt.android.AndroidEntryPoint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.m4b.maps.SupportMapFragment
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.Utils
import com.renrivio.common.dialog.ProgressDialog
import com.renrivio.common.extensions.moveMapTo
import com.renrivio.map.MapDefaultSettingsCallback
import com.renrivio.poi.adapter.ParkingOpeningHoursAdapter
import com.renrivio.poi.adapter.ParkingPricingAdapter
import com.renrivio.poi.adapter.RedeemAdapter
import com.renrivio.poi.contract.ParkingDetailsContract
import com.renrivio.poi.util.ParkingDateTimeHelper
import com.renrivio.poi.util.PoiUtils
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.parking.model.ParkingLocation
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class ParkingDetailsActivity : Hilt_ParkingDetailsActivity(), ParkingDetailsContract.View {
    /**
     * Exposed as a plain field so the generated injector can assign it from the from_deep_link
     * extra.
     */
    @JvmField
    var fromDeepLink: Boolean = false

    @Inject
    lateinit var mPresenter: ParkingDetailsContract.Presenter

    /**
     * Set by injection or by showParkingLocation; any read before either throws
     * UninitializedPropertyAccessException, which includes the deep-link path reading its id in
     * onCreate.
     */
    lateinit var mParkingLocation: ParkingLocation

    lateinit var mParkingArrival: Calendar

    lateinit var mParkingDeparture: Calendar

    /**
     * Read only when the directions button fires, so a launch without the origin_location extra
     * fails on that click, not at startup.
     */
    lateinit var mOriginLocation: Pair<Coordinate, String>

    /**
     * showLoading replaces this reference each call, so hideLoading dismisses only the most
     * recently shown dialog.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * These lazy lookups resolve on first access and must not be touched before setContentView in
     * onCreate.
     */
    private val mScrollView by lazy { findViewById<NestedScrollView>(R.id.scroll_view) }
    private val mToolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    /**
     * Throws if the map container is absent or holds a different fragment type.
     */
    private val mMapFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
    }
    private val mNameView by lazy { findViewById<TextView>(R.id.name) }
    private val mPriceView by lazy { findViewById<TextView>(R.id.price) }
    private val mDurationView by lazy { findViewById<TextView>(R.id.duration) }
    private val mDistanceInfoView by lazy { findViewById<TextView>(R.id.distance_info) }
    private val mTodayHoursTitleView by lazy { findViewById<TextView>(R.id.today_hours_title) }
    private val mTodayHoursDescView by lazy { findViewById<TextView>(R.id.today_hours_desc) }
    private val mCapacityTitleView by lazy { findViewById<TextView>(R.id.capacity_title) }
    private val mCapacityDescView by lazy { findViewById<TextView>(R.id.capacity_desc) }
    private val mCapacityContainer by lazy { findViewById<View>(R.id.capacity_container) }
    private val mSplitView by lazy { findViewById<View>(R.id.split_line) }
    private val mPricingListView by lazy { findViewById<RecyclerView>(R.id.pricing) }
    private val mOpenHoursContainer by lazy { findViewById<View>(R.id.opening_hours_container) }
    private val mOpenHoursListView by lazy { findViewById<RecyclerView>(R.id.opening_hours) }
    private val mDirectionsBtn by lazy { findViewById<Button>(R.id.get_directions) }
    private val mBookNowView by lazy { findViewById<Button>(R.id.redeem_action) }
    private val mMemberRewardContainer by lazy { findViewById<View>(R.id.member_reward) }
    private val mRewardTitleView by lazy { findViewById<TextView>(R.id.reward_title) }
    private val mRewardDescView by lazy { findViewById<TextView>(R.id.reward_description) }
    private val mRedeemNameView by lazy { findViewById<TextView>(R.id.redeem_name) }
    private val mRedeemContainer by lazy { findViewById<View>(R.id.how_to_redeem) }
    private val mRedeemTitleView by lazy { findViewById<TextView>(R.id.redeem_title) }
    private val mRedeemDescriptionView by lazy { findViewById<TextView>(R.id.redeem_description) }
    private val mRedeemListView by lazy { findViewById<RecyclerView>(R.id.redeem_details) }
    private val mTermsContainer by lazy { findViewById<View>(R.id.terms) }
    private val mTermsTitleView by lazy { findViewById<TextView>(R.id.terms_title) }
    private val mTermsDescView by lazy { findViewById<TextView>(R.id.terms_description) }
    private val mTermsActionTitleView by lazy { findViewById<TextView>(R.id.action_title) }
    private val mToolbarTitle by lazy { findViewById<TextView>(R.id.toolbar_title) }
    private val mToolbarClose by lazy { findViewById<TextView>(R.id.toolbar_close) }

    /**
     * Created on first logged event, bound to this activity.
     */
    private val mAnalyticsUtils by lazy { AnalyticsUtils(this) }

    /**
     * The dialog is tagged with this activity's class name in the fragment manager.
     */
    public override fun showLoading() {
        progressDialog = ProgressDialog()
        progressDialog?.show(supportFragmentManager, localClassName)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come first: every lazy view lookup below depends on this layout.
        setContentView(R.layout.activity_parking_details)

        // Fills fromDeepLink and the lateinit fields from the intent before anything reads them.
        ARouter.getInstance().inject(this)

        // Attached before searchParking so the presenter can already call back into this view.
        mPresenter.attachView(this)

        // The deep-link path defers binding until the presenter delivers data through
        // showParkingLocation or ends the screen through showNoParking.
        if (fromDeepLink) {
            mPresenter.searchParking(mParkingLocation.id, mParkingArrival, mParkingDeparture)
        } else {
            populateViews()
        }
    }

    /**
     * Presenter callback that replaces the injected data with search results, then binds all views
     * from the new values.
     */
    public override fun showParkingLocation(
        parkingLocation: ParkingLocation,
        arrival: Calendar,
        departure: Calendar
    ) {
        this.mParkingLocation = parkingLocation
        this.mParkingArrival = arrival
        this.mParkingDeparture = departure

        populateViews()
    }

    /**
     * Binds every section from the four lateinit fields, hiding sections whose data is null.
     */
    private fun populateViews() {
        mToolbar.setNavigationIcon(R.drawable.ic_navigation_blue)
        // Builds the window title. If formatDayLabel gives the same text for both times, the day
        // appears once, as "D 09:00 - 17:00". Otherwise each time carries its own day, as "D1
        // 22:00 - D2 08:00".
        mToolbarTitle.text = ParkingDateTimeHelper.run {

            val formattedArrivalDay = formatDayLabel(mParkingArrival)
            val formattedArrivalTime = formatTime(mParkingArrival)

            val formattedDepartureDay = formatDayLabel(mParkingDeparture)
            val formattedDepartureTime = formatTime(mParkingDeparture)


            if (formattedArrivalDay == formattedDepartureDay) {
                "$formattedArrivalDay $formattedArrivalTime - $formattedDepartureTime"
            } else {
                "$formattedArrivalDay $formattedArrivalTime - $formattedDepartureDay $formattedDepartureTime"
            }
        }
        // The navigation icon and the close text both just finish the activity.
        mToolbar.setNavigationOnClickListener { finish() }
        mToolbarClose.setOnClickListener { finish() }

        mMapFragment.getMapAsync(MapDefaultSettingsCallback(mMapFragment, false))
        // Centres the map on the parking coordinate; a marker for the location is then added
        // separately.
        mMapFragment.moveMapTo(mParkingLocation.coordinate, null, false)
        PoiUtils.showParkingMarker(mMapFragment, mParkingLocation)

        val hasOffer = mParkingLocation.hasOffer
        val offerInfo = mParkingLocation.infoHeader
        val offerRedeemInfo = mParkingLocation.howToRedeem
        // The reward block needs both the offer flag and a non-null header; either one missing
        // hides it.
        if (hasOffer && offerInfo != null) {
            mRewardTitleView.text = offerInfo.title
            mRewardDescView.text = offerInfo.description
            mMemberRewardContainer.visibility = View.VISIBLE
        } else {
            mMemberRewardContainer.visibility = View.GONE
        }
        // Inside run, this is the redeem-name TextView, so visibility here refers to that view and
        // the list's layout manager needs the qualified activity reference.
        mRedeemNameView.run {
            if (offerRedeemInfo == null) {
                visibility = View.GONE
                mRedeemContainer.visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                mRedeemContainer.visibility = View.VISIBLE

                mRedeemTitleView.text = offerRedeemInfo.title
                mRedeemDescriptionView.text = offerRedeemInfo.description
                mRedeemListView.layoutManager = LinearLayoutManager(this@ParkingDetailsActivity)
                // With null details the adapter is null and the list stays empty while the section
                // is still shown.
                mRedeemListView.adapter = offerRedeemInfo.details?.let { RedeemAdapter(it) }
                mRedeemListView.isNestedScrollingEnabled = false
            }
        }

        mPriceView.text = mParkingLocation.getPriceText(this)
        // Hidden for null, empty or whitespace-only price text.
        if (mPriceView.text.isNullOrBlank()) {
            mPriceView.visibility = View.GONE
        } else {
            mPriceView.visibility = View.VISIBLE
        }
        mNameView.text = mParkingLocation.name
        // Only a shuttle distance of exactly 0 gets the walking icon; any other value, including
        // negative, shows the shuttle bus.
        if (mParkingLocation.shuttleDistance == 0) {
            mDurationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_walking_man, 0, 0, 0)
        } else {
            mDurationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_shuttle_bus, 0, 0, 0)
        }
        mDurationView.text = mParkingLocation.getDurationText(this, true)
        mDistanceInfoView.text = mParkingLocation.address

        // Scrolls down to the "how to redeem" section
        mRedeemNameView.clicks()
            .bindToLifecycle(this).throttleLast(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Posted so the positions are read after the pending layout pass.
                mScrollView.post {
                    val selfLocation = intArrayOf(0, 0)
                    mRedeemContainer.getLocationInWindow(selfLocation)
                    val parentLocation = intArrayOf(0, 0)
                    mScrollView.getLocationInWindow(parentLocation)
                    // Difference of window y positions: with the container at 1200 and the scroll
                    // view at 200, it scrolls to 1000.
                    val offsetY = selfLocation[1] - parentLocation[1]
                    mScrollView.smoothScrollTo(0, offsetY)
                }
            }

        mTodayHoursTitleView.text = mParkingLocation.todayHoursTitle
        mTodayHoursDescView.text = mParkingLocation.todayHoursDesc
        mCapacityTitleView.text = mParkingLocation.capacityTitle
        mCapacityDescView.text = mParkingLocation.capacityDesc
        // Only a null capacity description hides the block and its divider; otherwise their
        // visibility is left as the layout sets it.
        if (mParkingLocation.capacityDesc == null) {
            mCapacityContainer.visibility = View.GONE
            mSplitView.visibility = View.GONE
        }
        mPricingListView.layoutManager = LinearLayoutManager(this)
        mPricingListView.adapter = ParkingPricingAdapter(
            this,
            mParkingLocation.parkingPrices.orEmpty()
        )
        mPricingListView.isNestedScrollingEnabled = false

        val openHours = mParkingLocation.openingHours
        // When hours exist the container's visibility is not set here, so it keeps its layout
        // default.
        if (openHours == null) {
            mOpenHoursContainer.visibility = View.GONE
        } else {
            mOpenHoursListView.layoutManager = LinearLayoutManager(this)
            mOpenHoursListView.adapter = ParkingOpeningHoursAdapter(this, openHours)
            mOpenHoursListView.isNestedScrollingEnabled = false
        }

        val terms = mParkingLocation.terms
        if (terms == null) {
            mTermsContainer.visibility = View.GONE
        } else {
            mTermsTitleView.text = terms.title
            mTermsDescView.text = terms.description
            mTermsActionTitleView.text = terms.actionName
            mTermsContainer.visibility = View.VISIBLE

            // The terms action hands its URL to the presenter; the tap does nothing else here.
            mTermsActionTitleView.clicks()
                .bindToLifecycle(this).throttleLast(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    mPresenter.loadParkingLocation(terms.actionUrl)
                }
        }

        // Logs the analytics event first, then starts navigation from the injected origin to the
        // parking coordinate.
        mDirectionsBtn.clicks()
            .bindToLifecycle(this).throttleLast(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                mAnalyticsUtils.logEvent("map_detail_get_directions_click_m") {
                    putString("category", PoiCategory.PARKING.toString())
                    putString("poi_name", mParkingLocation.name)
                    putString("poi_address", mParkingLocation.address)
                    putBoolean("has_offer", mParkingLocation.hasOffer)
                }

                PoiUtils.launchNavigation(this, mOriginLocation, mParkingLocation.coordinate)
            }

        val bookingInfo = mParkingLocation.bookingInfo
        // Without booking info the directions button becomes the primary action, with a blue
        // background and white text, and Book Now is hidden.
        if (bookingInfo == null) {
            mDirectionsBtn.setBackgroundResource(R.drawable.ic_round_corner_button_blue)
            mDirectionsBtn.setTextColor(resources.getColor(R.color.white))
            mBookNowView.visibility = View.GONE
        } else {
            mBookNowView.visibility = View.VISIBLE
            mBookNowView.text = bookingInfo.actionName
            mBookNowView.clicks()
                .bindToLifecycle(this).throttleLast(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    mAnalyticsUtils.logEvent("map_book_now_click") {
                        putString("category", PoiCategory.PARKING.toString())
                        putString("poi_id", mParkingLocation.id)
                        putString("poi_name", mParkingLocation.name)
                        putString("poi_address", mParkingLocation.address)
                        putDouble("poi_longitude", mParkingLocation.coordinate.lng)
                        putDouble("poi_latitude", mParkingLocation.coordinate.lat)
                        // Date.toString output, in the device's default time zone.
                        putString("start_time", mParkingArrival.time.toString())
                        putString("end_time", mParkingDeparture.time.toString())
                        // Price is logged only when present, converted to float.
                        mParkingLocation.price?.let { putFloat("price", it.toFloat()) }
                    }

                    // Passes the booking URL and provider to the presenter; the activity does not
                    // open them itself.
                    mPresenter.bookParking(bookingInfo.actionUrl, bookingInfo.provider)
                }
        }

        // Posted so the scroll to the top runs after layout, resetting any position kept from
        // earlier content.
        mScrollView.post { mScrollView.fullScroll(View.FOCUS_UP) }
    }

    /**
     * Opens the link with an ACTION_VIEW intent, which startActivityIfResolvable launches only
     * when something can handle it.
     */
    public override fun showParkingMessage(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        Utils.startActivityIfResolvable(this, intent)
    }

    /**
     * Called by the presenter when no parking is found, which ends the screen.
     */
    public override fun showNoParking() {
        finish()
    }

    /**
     * Releases the presenter after the activity is torn down, pairing with attachView in onCreate.
     */
    public override fun onDestroy() {
        super.onDestroy()

        mPresenter.release()
    }

    /**
     * Does nothing if showLoading was never called.
     */
    public override fun hideLoading() {
        progressDialog?.dismiss()
    }
}
