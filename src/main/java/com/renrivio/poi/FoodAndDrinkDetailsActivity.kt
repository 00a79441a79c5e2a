/*
 * Shows a food-and-drink venue's details screen and runs its redeem-offer flow, with a
 * Hilt-injected presenter doing the loading and calling back through the contract's show methods.
 * onCreate injects the ARouter extras, registers for EventBus and attaches the view. It then
 * either runs initViews at once or, when fromDeepLink is set, calls loadImages first and waits for
 * showFoodAndDrink before running initViews. onStart requests details on every start, and the
 * callbacks fill each section, showing or hiding it by whether its field is null. Offers kept in
 * the offers list feed the analytics and reload handlers, which subscribe to events this screen
 * posts itself.
 */
package com.renrivio.poi

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseActivity
import com.renrivio.basic.event.FoodAndDrinkEbDataRedeemFlowEvent
import com.renrivio.basic.event.FoodAndDrinkRedeemEvent
import com.renrivio.basic.net.NetException
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.Utils
import com.renrivio.basic.widget.ZoomOutPageTransformer
import com.renrivio.common.dialog.ProgressDialog
import com.renrivio.poi.adapter.BulletListAdapter
import com.renrivio.poi.adapter.FoodAndDrinkBenefitAdapter
import com.renrivio.poi.adapter.FoodAndDrinkOpeningTimeAdapter
import com.renrivio.poi.adapter.ImagesAdapter
import com.renrivio.poi.contract.FoodAndDrinkDetailsContract
import com.renrivio.poi.dialog.FoodAndDrinkBenefitDetailDialog
import com.renrivio.poi.dialog.FoodAndDrinkRedeemConfirmDialog
import com.renrivio.poi.model.FoodAndDrinkRedeemData
import com.renrivio.poi.util.PoiUtils
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.foodanddrink.model.FoodAndDrink
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkDetails
import com.renrivio.repo.foodanddrink.model.Offer
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jsoup.Jsoup

/**
 * Acts as the contract's View and as a ViewPager page listener, registered only between onStart
 * and onStop. It is also the listener for the redeem confirm dialog it opens in showRedeemedOffer.
 */
@AndroidEntryPoint
class FoodAndDrinkDetailsActivity :
    Hilt_FoodAndDrinkDetailsActivity(),
    FoodAndDrinkDetailsContract.View,
    ViewPager.OnPageChangeListener,
    FoodAndDrinkRedeemConfirmDialog.FoodAndDrinkRedeemDialogListener {
    /**
     * Every lazy view lookup here resolves on first use, so none may be touched before
     * setContentView in onCreate.
     */
    private val mToolbar: Toolbar by lazy { findViewById(R.id.toolbar) }
    private val mViewPager: ViewPager by lazy { findViewById(R.id.view_pager) }
    private val mNameView: TextView by lazy { findViewById(R.id.name) }
    private val mCuisineView: TextView by lazy { findViewById(R.id.cuisine) }
    private val mDistanceView: TextView by lazy { findViewById(R.id.distance) }
    private val mAddressView: TextView by lazy { findViewById(R.id.address) }
    private val mAboutView: ViewGroup by lazy { findViewById(R.id.about_section) }
    private val mDescriptionView: TextView by lazy { findViewById(R.id.description) }
    private val mFacilitySectionView: LinearLayout by lazy { findViewById(R.id.bullet_items_section) }
    private val mFacilitiesRecyclerView: RecyclerView by lazy { findViewById(R.id.bullet_items) }

    private val mContactSectionView: LinearLayout by lazy { findViewById(R.id.contact_section) }
    private val mWebsiteSectionView: LinearLayout by lazy { findViewById(R.id.website_section) }
    private val mWebsiteView: TextView by lazy { findViewById(R.id.website) }
    private val mCallSectionView: ViewGroup by lazy { findViewById(R.id.call_section) }
    private val mCallView: TextView by lazy { findViewById(R.id.call) }
    private val mBookingsSectionView: LinearLayout by lazy { findViewById(R.id.bookings_section) }
    private val mBookingsView: TextView by lazy { findViewById(R.id.bookings) }

    private val mSocialSectionView: LinearLayout by lazy { findViewById(R.id.social_section) }
    private val mTripAdvisorSectionView: LinearLayout by lazy { findViewById(R.id.tripvisor_section) }
    private val mTripAdvisorView: TextView by lazy { findViewById(R.id.trip_advisor_review) }
    private val mFacebookSectionView: LinearLayout by lazy { findViewById(R.id.facebook_section) }
    private val mFacebookView: TextView by lazy { findViewById(R.id.facebook) }
    private val mInstagramSectionView: LinearLayout by lazy { findViewById(R.id.instagram_section) }
    private val mInstagramView: TextView by lazy { findViewById(R.id.instagram) }

    private val mDirectionsView: TextView by lazy { findViewById(R.id.get_directions) }
    private val mOpeningTimeHeaderView: TextView by lazy { findViewById(R.id.header) }
    private val mOpeningTimeDisclaimerView: TextView by lazy { findViewById(R.id.disclaimer) }
    private val mOpeningTimeSectionView: LinearLayout by lazy { findViewById(R.id.openingtime_section) }
    private val mOpeningTimeRecyclerView: RecyclerView by lazy { findViewById(R.id.openingtime) }
    private val mAnalyticsUtils by lazy { AnalyticsUtils(this) }

    /**
     * Both adapters are created in initViews, and showImages and showOffers read them, so
     * initViews must have run before those callbacks arrive.
     */
    lateinit var mFacilityAdapter: BulletListAdapter
    lateinit var mBenefitAdapter: FoodAndDrinkBenefitAdapter

    @Inject
    lateinit var mPresenter: FoodAndDrinkDetailsContract.Presenter

    /**
     * Replaced by showOffers. The EventBus handlers read it, do nothing while it is empty, and use
     * element zero as the offer they report or reload.
     */
    @JvmField
    var offers = mutableListOf<Offer>()
    private val mBenefitContainer: View by lazy { findViewById(R.id.benefit_container) }
    private val mBenefitViewPager: RecyclerView by lazy { findViewById(R.id.benefit_view_pager) }
    private val mPageIndicator: TabLayout by lazy { findViewById(R.id.page_indicator) }

    /**
     * Filled by ARouter.inject in onCreate. When true, initViews is deferred until the presenter
     * delivers a FoodAndDrink through showFoodAndDrink.
     */
    @Autowired(name = "from_deep_link")
    @JvmField
    var fromDeepLink: Boolean = false

    /**
     * Injected by ARouter and read in onStart, in analytics and by the click handlers. It must be
     * present in the launch extras even when fromDeepLink is true, because onCreate then reads its
     * id.
     */
    @Autowired(name = "food_and_drink")
    lateinit var mPOI: FoodAndDrink

    /**
     * Start point and label handed to PoiUtils.launchNavigation when directions are tapped.
     */
    @Autowired(name = "origin_location")
    lateinit var mOriginLocation: Pair<Coordinate, String>

    /**
     * Holds only the dialog from the latest showLoading; hideLoading dismisses it and clears the
     * reference.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Set only by showDetails. The contact and social click handlers and onRedeemed read it, so
     * they rely on details having arrived first.
     */
    private lateinit var mPOIDetails: FoodAndDrinkDetails

    private val mToolbarTitle: TextView by lazy { findViewById(R.id.toolbar_title) }
    private val mToolbarClose: TextView by lazy { findViewById(R.id.toolbar_close) }

    /**
     * Created in initViews with the list image alone; showDetails later swaps in the full image
     * list.
     */
    private lateinit var mImagesAdapter: ImagesAdapter

    /**
     * Fills the bullet list section with the given strings and makes it visible.
     */
    override fun showImages(images: List<String>) {
        mFacilitySectionView.visibility = View.VISIBLE
        mFacilityAdapter.setItems(images)
        mFacilityAdapter.notifyDataSetChanged()
    }

    /**
     * Stores the loaded venue and builds the views that onCreate skipped when fromDeepLink was
     * true.
     */
    override fun showFoodAndDrink(it: FoodAndDrink) {
        mPOI = it
        initViews()
    }

    /**
     * Reuses the opening-time section, putting name in its header (a null name clears the text)
     * and the disclaimer below it.
     */
    override fun showContactInfo(name: String?, disclaimer: String) {
        mOpeningTimeSectionView.visibility = View.VISIBLE
        mOpeningTimeHeaderView.visibility = View.VISIBLE
        mOpeningTimeHeaderView.text = name
        mOpeningTimeDisclaimerView.text = disclaimer
    }

    /**
     * Posts the view-details tracking event, then shows the benefit text in a dialog under the
     * bundle key "food_and_drink_benefit".
     */
    override fun showBenefitMessage(benefit: String) {
        EventBus.getDefault().post(FoodAndDrinkEbDataRedeemFlowEvent("eb_view_details_link_click_m"))
        val fragment = FoodAndDrinkBenefitDetailDialog()
        val bundle = Bundle()
        bundle.putCharSequence("food_and_drink_benefit", benefit)
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, "food_and_drink_benefit_detail_dialog")
    }

    /**
     * Each call creates a new dialog, tagged with localClassName in the fragment manager.
     */
    override fun showLoading() {
        progressDialog = ProgressDialog()
        progressDialog?.show(supportFragmentManager, localClassName)
    }

    /**
     * A null description, contact block or social block leaves that section as it was, while a
     * block whose links are all null hides the whole section.
     */
    override fun showDetails(poiDetails: FoodAndDrinkDetails) {
        setTextOrHide(mCuisineView, poiDetails.cuisine)
        poiDetails.description?.let {
            setTextOrHide(
                mDescriptionView,
                Jsoup.parse(it).wholeText().removePrefix("Frequent Values"),
                mAboutView
            )
        }

        poiDetails.contact?.let { data ->
            if (data.website == null && data.booking == null) {
                mContactSectionView.visibility = View.GONE
            } else {
                mContactSectionView.visibility = View.VISIBLE
                setTextOrHide(mWebsiteView, data.website, mWebsiteSectionView)
                setOptionalTextWithSection(mBookingsView, mBookingsSectionView, data.booking)
            }
        }

        poiDetails.social?.let { data ->
            if (data.tripvisor == null && data.facebook == null && data.instagram == null) {
                mSocialSectionView.visibility = View.GONE
            } else {
                mSocialSectionView.visibility = View.VISIBLE
                setOptionalTextWithSection(mTripAdvisorView, mTripAdvisorSectionView, data.tripvisor)
                setOptionalTextWithSection(mFacebookView, mFacebookSectionView, data.facebook)
                setOptionalTextWithSection(mInstagramView, mInstagramSectionView, data.instagram)
            }
        }

        // Replaces the single list image set in initViews with the venue's full image list.
        mImagesAdapter.setImages(poiDetails.images)
        mImagesAdapter.notifyDataSetChanged()

        this.mPOIDetails = poiDetails
    }

    /**
     * The benefit container shows even for an empty list, which then has no rows. The adapter's
     * list is cleared and refilled, and a separate copy is kept in offers for the event handlers.
     */
    override fun showOffers(offers: List<Offer>) {
        mBenefitContainer.visibility = View.VISIBLE
        mBenefitAdapter.offers.clear()
        if (offers.isNotEmpty()) {
            mBenefitAdapter.offers.addAll(offers)
        }
        mBenefitAdapter.notifyDataSetChanged()
        mBenefitAdapter.notifyDataSetChanged()
        this.offers = offers.toMutableList()
    }

    /**
     * Reached after a confirmed redemption. It logs the title as offerTitle and offerSubtitle
     * joined with no separator, opens the redeem route with the data, then posts two events that
     * this activity also receives.
     */
    override fun showRedeemData(it: FoodAndDrinkRedeemData) {
        it.run {
            mAnalyticsUtils.logEvent("eb_redeem_confirmed_m") {
                putString("title", offerTitle + offerSubtitle)
            }
        }
        ARouter.getInstance().build("/app/poi/foodAndDrink/redeem")
            .withParcelable("key_food_and_drink_benefit_redeem_data", it).navigation()
        // Delivered to this activity's own onRedeemEvent, which reloads offers using the first
        // offer's description.
        EventBus.getDefault().post(FoodAndDrinkRedeemEvent())
        // Also delivered here: onRedeemEvent logs it with venue fields and, because of this event
        // name, a fresh event_id.
        EventBus.getDefault().post(FoodAndDrinkEbDataRedeemFlowEvent("eb_redeem_confirmed_m"))
    }

    /**
     * Opens the confirm dialog for the tapped offer and venue. This activity is set as its
     * listener, so onRedeemed or onRedeemFailed come back here.
     */
    override fun showRedeemedOffer(offer: Offer, venueId: String) {
        val f = FoodAndDrinkRedeemConfirmDialog()
        val args = Bundle()
        args.putString("key_food_and_drink_benefit_redeem_venue", venueId)
        args.putParcelable("key_food_and_drink_benefit_redeem_offer", offer)
        f.arguments = args
        f.listener = this
        f.show(supportFragmentManager, "food_and_drink_redeem_confirm_dialog_tag")
        EventBus.getDefault().post(FoodAndDrinkEbDataRedeemFlowEvent("eb_redeem_click_m"))
    }

    /**
     * A null text hides both the view and its optional container. Any non-null text, even an empty
     * one, shows both and is set on the view.
     */
    private fun setTextOrHide(view: TextView, text: String?, container: View? = null) {
        when {
            text != null -> {
                container?.visibility = View.VISIBLE
                view.visibility = View.VISIBLE
                view.text = text
            }

            else -> {
                container?.visibility = View.GONE
                view.visibility = View.GONE
            }
        }
    }

    // Only toggles visibility; the view keeps its layout text.
    private fun setOptionalTextWithSection(view: TextView, section: View?, text: String?) {
        // A null section is skipped, and only the view is toggled.
        section?.visibility = if (text != null) View.VISIBLE else View.GONE
        view.visibility = if (text != null) View.VISIBLE else View.GONE
    }

    /**
     * Logs any redeem-flow event name with venue data. With two offers, for example, offer_id is
     * the first offer's uuid and multiple_offer is "yes"; with one offer it is "no".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedeemEvent(trackingEvent: FoodAndDrinkEbDataRedeemFlowEvent) {
        if (offers.isEmpty()) return
        mAnalyticsUtils.logEvent(trackingEvent.eventName) {
            putString("poi_id", mPOI.merchantId)
            putString("poi_name", mPOI.name)
            putString("poi_address", mPOI.address)
            putString("merchant_category", mPOI.ebCategory)
            val currentDate = Date()
            // Locale.US keeps the pattern's digits and layout independent of the device locale, at
            // minute precision.
            val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US)
            val formattedDate = dateFormat.format(currentDate)
            putString("event_date_time", formattedDate)
            putString("cuisine_type", mPOI.cuisine)
            putString("offer_id", offers[0].uuid)
            putString("multiple_offer", if (offers.size > 1) "yes" else "no")
            putString("venue_id", mPOI.venueId)
            // Only the confirmed-redemption event carries a random event_id, which is new on each
            // log call.
            if (trackingEvent.eventName == "eb_redeem_confirmed_m") {
                putString("event_id", UUID.randomUUID().toString())
            }

        }
    }

    //EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedeemEvent(event: FoodAndDrinkRedeemEvent) {
        if (offers.isEmpty()) return
        mPresenter.loadOffers(mPOI, offers[0].description)

    }

    /**
     * Runs on every start, so returning to the screen, for example from the redeem route, requests
     * fresh details for mPOI.
     */
    override fun onStart() {
        super.onStart()
        mPresenter.openDetails(mPOI)
        // Paired with the removal in onStop, so the pager does not hold this listener while the
        // screen is stopped.
        mViewPager.addOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(p0: Int) {
    }

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
    }

    override fun onPageSelected(p0: Int) {
    }

    override fun onStop() {
        super.onStop()
        mViewPager.removeOnPageChangeListener(this)
    }

    override fun showMessage(message: String) {
        val url = if (message.startsWith("www")) "http://$message" else message
        Utils.startActivityIfResolvable(this, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showRedeemMessage(number: String) {
        Utils.dialPhone(this, number)
    }

    /**
     * An empty result closes the screen.
     */
    override fun showEmptyState() {
        finish()
    }

    /**
     * Dialog callback after a successful redemption. It saves the details, the venue, its
     * formatted distance, the offer and the code through the presenter, then requests details
     * again.
     */
    override fun onRedeemed(offer: Offer, offerCode: String) {
        val distance = mPOI.formatDistance(this)
        mPresenter.saveDetails(mPOIDetails, mPOI, distance, offer, offerCode)
        mPresenter.openDetails(mPOI)
    }

    /**
     * The network error itself is not shown; the user sees only a fixed short toast.
     */
    override fun onRedeemFailed(e: NetException) {
        showToast("Offer unavailable", Toast.LENGTH_SHORT)
    }

    /**
     * When no dialog is showing, this only clears the field.
     */
    override fun hideLoading() {
        progressDialog?.run {
            dismiss()
        }
        progressDialog = null
    }


    /**
     * The order here is required. The layout must exist before any lazy view is read, ARouter must
     * inject fromDeepLink and mPOI before they are read, and the view must be attached before the
     * presenter is asked for anything.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_and_drink_details)

        ARouter.getInstance().inject(this)
        // Stays registered until onDestroy, so events posted while the screen is stopped still
        // reach the handlers.
        EventBus.getDefault().register(this)
        mPresenter.attachView(this)
        if (fromDeepLink) {
            mPresenter.loadImages(mPOI.id)
        } else {
            initViews()
        }
    }

    /**
     * Releases the presenter and unregisters from EventBus, undoing the attach and register done
     * in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.release()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Wires the toolbar, pager, adapters and click streams, and fills the basic venue fields from
     * mPOI. It creates the adapters that showDetails, showImages and showOffers later use.
     */
    private fun initViews() {
        mToolbar.setNavigationIcon(R.drawable.ic_navigation_blue)
        mToolbarTitle.text = mPOI.name
        mToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        mToolbarClose.setOnClickListener {
            finish()
        }
        // Starts the pager with the list image, if any; listOfNotNull gives an empty list when the
        // image is null.
        mImagesAdapter = ImagesAdapter(R.drawable.ic_placeholder_food_and_drink_details)
        mImagesAdapter.setImages(listOfNotNull(mPOI.image))
        mViewPager.setAdapter(mImagesAdapter)
        mViewPager.setPageTransformer(true, ZoomOutPageTransformer())
        // The indicator tabs follow the pager's pages, one tab per image.
        mPageIndicator.setupWithViewPager(mViewPager)

        mFacilityAdapter = BulletListAdapter()
        mFacilitiesRecyclerView.layoutManager = LinearLayoutManager(this)
        mFacilitiesRecyclerView.adapter = mFacilityAdapter
        mFacilitiesRecyclerView.isNestedScrollingEnabled = false

        // Tapping an offer asks the presenter to redeem it at the venue, which requires
        // mPOI.venueId to be non-null.
        mBenefitAdapter = FoodAndDrinkBenefitAdapter(this) {
            mPresenter.redeemOffer(it, mPOI.venueId!!)
        }
        mBenefitViewPager.layoutManager = LinearLayoutManager(this)
        mBenefitViewPager.adapter = mBenefitAdapter
        mBenefitViewPager.clipToPadding = false

        mNameView.text = mPOI.name
        mDistanceView.text = getString(R.string.distance_info, mPOI.formatDistance(this))
        // A null or empty address hides the line; for example, "" gives false.
        val hasAddress =
            (mPOI.address?.let { address -> address.length > 0 } == true)
        if (hasAddress) {
            mAddressView.visibility = View.VISIBLE
            mAddressView.text = mPOI.address
        } else {
            mAddressView.visibility = View.GONE
        }
        setTextOrHide(mCallView, mPOI.phone, mCallSectionView)

        // Each click stream keeps the first tap, drops further taps for one second and ends with
        // the activity lifecycle. Each handler logs the tapped value, then passes the same value
        // from mPOIDetails to a presenter method, and that value must be non-null.
        mWebsiteView.clicks()
            .bindToLifecycle(this)
            .throttleFirst(THROTTLE_WIDOW_MILLI_SECONDS, TimeUnit.MILLISECONDS)
            .subscribe {
                logMapContactSocialEvent(
                    "Website",
                    mPOIDetails.contact?.website!!
                )
                mPresenter.loadOfferDetails(mPOIDetails.contact?.website!!)

            }

        mCallView.clicks()
            .bindToLifecycle(this)
            .throttleFirst(THROTTLE_WIDOW_MILLI_SECONDS, TimeUnit.MILLISECONDS)
            .subscribe {
                logMapContactSocialEvent("Call", mPOIDetails.contact?.call!!)
                mPresenter.checkRedeemable(mPOIDetails.contact?.call!!)

            }

        mBookingsView.clicks()
            .bindToLifecycle(this)
            .throttleFirst(THROTTLE_WIDOW_MILLI_SECONDS, TimeUnit.MILLISECONDS)
            .subscribe {
                logMapContactSocialEvent("Bookings", mPOIDetails.contact?.booking!!)

                mPresenter.toggleFavourite(mPOIDetails.contact?.booking!!)

            }
        mTripAdvisorView.clicks()
            .bindToLifecycle(this)
            .throttleFirst(THROTTLE_WIDOW_MILLI_SECONDS, TimeUnit.MILLISECONDS)
            .subscribe {
                logMapContactSocialEvent("TripAdvisor", mPOIDetails.social?.tripvisor!!)

                mPresenter.loadPhotos(mPOIDetails.social?.tripvisor!!)

            }
        mFacebookView.clicks()
            .bindToLifecycle(this)
            .throttleFirst(THROTTLE_WIDOW_MILLI_SECONDS, TimeUnit.MILLISECONDS)
            .subscribe {
                logMapContactSocialEvent("Facebook", mPOIDetails.social?.facebook!!)

                mPresenter.loadMenu(mPOIDetails.social?.facebook!!)

            }
        mInstagramView.clicks()
            .bindToLifecycle(this)
            .throttleFirst(THROTTLE_WIDOW_MILLI_SECONDS, TimeUnit.MILLISECONDS)
            .subscribe {
                logMapContactSocialEvent("Instagram", mPOIDetails.social?.instagram!!)

                mPresenter.loadDetails(mPOIDetails.social?.instagram!!)

            }
        // Directions read only mPOI and mOriginLocation, not mPOIDetails, so they do not wait for
        // details.
        mDirectionsView.clicks()
            .bindToLifecycle(this)
            .throttleFirst(THROTTLE_WIDOW_MILLI_SECONDS, TimeUnit.MILLISECONDS)
            .subscribe {
                mAnalyticsUtils.logEvent("map_detail_get_directions_click_m") {
                    putString("category", PoiCategory.FOOD_AND_DRINK.toString())
                    putString("poi_name", mPOI.name)
                    putString("poi_address", mPOI.address)
                    putBoolean("has_offer", mPOI.hasOffer)

                }
                PoiUtils.launchNavigation(this, mOriginLocation, mPOI.coordinate)

            }
    }

    /**
     * Builds a fresh adapter on every call, replacing any earlier list of opening times.
     */
    override fun showListSection(disclaimer: String, openingTimes: List<Any>) {
        mOpeningTimeSectionView.visibility = View.VISIBLE
        mOpeningTimeRecyclerView.visibility = View.VISIBLE
        mOpeningTimeDisclaimerView.text = disclaimer


        mOpeningTimeRecyclerView.layoutManager = LinearLayoutManager(this)
        mOpeningTimeRecyclerView.adapter = FoodAndDrinkOpeningTimeAdapter(openingTimes)
        mOpeningTimeRecyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Logs one contact or social link tap with the venue's id, name, address and coordinates, plus
     * the link type label and the tapped value.
     */
    private fun logMapContactSocialEvent(type: String, url: String) =
        mAnalyticsUtils.logEvent("map_contact_social_link_click") {
            putString("category", PoiCategory.FOOD_AND_DRINK.toString())
            putString("poi_id", mPOI.id)
            putString("poi_name", mPOI.name)
            putString("poi_address", mPOI.address)
            putDouble("poi_longitude", mPOI.coordinate.lng)
            putDouble("poi_latitude", mPOI.coordinate.lat)
            putString("poi_contact_social_link_type", type)
            putString("poi_contact_social_link_url", url)
        }

    companion object {
        /**
         * Window used by throttleFirst on every tap stream in initViews.
         */
        private const val THROTTLE_WIDOW_MILLI_SECONDS = 1000L
    }
}
