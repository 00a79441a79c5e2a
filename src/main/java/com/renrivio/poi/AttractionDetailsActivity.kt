/*
 * Shows one attraction. In onCreate, ARouter fills the attraction and its origin from the intent,
 * then the header, image pager and two bullet-list sections are built and two click streams are
 * wired. The presenter is attached in onCreate, asked for details via selectAttraction on every
 * onStart, and released in onDestroy. It answers through the View callbacks: showDetails fills the
 * description, website and images and stores the details, while showImages, showTags and showName
 * fill the facility list, the product-type list and the rates. The website tap reads the details
 * that showDetails stores.
 */
package com.renrivio.poi

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.Utils
import com.renrivio.basic.widget.ZoomOutPageTransformer
import com.renrivio.poi.adapter.BulletListAdapter
import com.renrivio.poi.adapter.ImagesAdapter
import com.renrivio.poi.contract.AttractionDetailsContract
import com.renrivio.poi.util.PoiUtils
import com.renrivio.repo.attraction.model.Attraction
import com.renrivio.repo.attraction.model.AttractionDetails
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.PoiCategory
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.jsoup.Jsoup

@AndroidEntryPoint
class AttractionDetailsActivity : Hilt_AttractionDetailsActivity(), ViewPager.OnPageChangeListener,
        AttractionDetailsContract.View {

    /**
     * Backs the facility section list; its items arrive through showImages.
     */
    private lateinit var facilityAdapter: BulletListAdapter

    /**
     * Backs the product-type section list; its items arrive through showTags.
     */
    private lateinit var productTypeAdapter: BulletListAdapter

    /**
     * Starts with only the attraction's summary image and is given the full list of detail images
     * in showDetails.
     */
    private lateinit var imagesAdapter: ImagesAdapter

    /**
     * Each view is looked up on first use, so none may be touched before setContentView in
     * onCreate.
     */
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val viewPager by lazy { findViewById<ViewPager>(R.id.view_pager) }
    private val nameView by lazy { findViewById<TextView>(R.id.name) }
    private val addressView by lazy { findViewById<TextView>(R.id.address) }

    private val analyticsUtils by lazy { AnalyticsUtils(this) }

    private val descriptionView by lazy { findViewById<TextView>(R.id.description) }

    private val facilitySectionView by lazy { findViewById<LinearLayout>(R.id.lay_attraction_details_facility_section) }
    /**
     * Both sections reuse the child ids bullet_title and bullet_items, so the lookup is scoped to
     * this section's layout to keep the two apart.
     */
    private val facilitySectionTitle by lazy { facilitySectionView.findViewById<TextView>(R.id.bullet_title) }
    private val facilitiesRecyclerView by lazy { facilitySectionView.findViewById<RecyclerView>(R.id.bullet_items) }

    private val productTypeSectionView by lazy { findViewById<LinearLayout>(R.id.lay_attraction_details_product_types_section) }
    private val productTypeSectionTitle by lazy { productTypeSectionView.findViewById<TextView>(R.id.bullet_title) }
    private val productTypeRecyclerView by lazy { productTypeSectionView.findViewById<RecyclerView>(R.id.bullet_items) }

    private val contactSectionView by lazy { findViewById<LinearLayout>(R.id.contact_section) }
    private val websiteSectionView by lazy { findViewById<LinearLayout>(R.id.website_section) }
    private val websiteView by lazy { findViewById<TextView>(R.id.website) }

    private val ratesSectionView by lazy { findViewById<LinearLayout>(R.id.rates_section) }
    private val ratesView by lazy { findViewById<TextView>(R.id.indicative_rates) }

    private val directionsButton by lazy { findViewById<Button>(R.id.get_directions) }

    /**
     * Lateinit, and set only by the ARouter inject call in onCreate from the "attraction" extra;
     * reading it before that call has set it throws.
     */
    @Autowired(name = "attraction")
    lateinit var poi: Attraction
    /**
     * A coordinate and a string, passed together with the attraction's coordinate to
     * PoiUtils.launchNavigation.
     */
    @Autowired(name = "origin_location")
    lateinit var originLocation: Pair<Coordinate, String>

    @Inject
    lateinit var presenter: AttractionDetailsContract.Presenter

    /**
     * Assigned at the end of showDetails; the website click handler reads it, so that handler
     * depends on showDetails having run.
     */
    private lateinit var poiDetails: AttractionDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attraction_details)
        // Must run before the first read of poi just below, because poi and originLocation are set
        // nowhere else.
        ARouter.getInstance().inject(this)

        // Attached before any views are filled so presenter callbacks have a target; onDestroy
        // releases it.
        presenter.attachView(this)

        toolbar.setNavigationIcon(R.drawable.ic_navigation)
        toolbar.title = poi.name
        toolbar.setNavigationOnClickListener { onBackPressed() }

        nameView.text = poi.name
        addressView.text = poi.address

        imagesAdapter = ImagesAdapter(R.drawable.ic_placeholder_attraction_details)
        imagesAdapter.setImages(listOf(poi.image))
        viewPager.adapter = imagesAdapter
        viewPager.setPageTransformer(true, ZoomOutPageTransformer())

        facilityAdapter = BulletListAdapter()
        facilityAdapter.also {
            facilitySectionTitle.setText(R.string.facilities_label)
            facilitiesRecyclerView.layoutManager = LinearLayoutManager(this)
            facilitiesRecyclerView.adapter = it
            // Nested scrolling is turned off so this list does not run its own nested scroll
            // inside the page.
            facilitiesRecyclerView.isNestedScrollingEnabled = false
        }

        productTypeAdapter = BulletListAdapter()
        productTypeAdapter.also {
            productTypeSectionTitle.setText(R.string.product_types)
            productTypeRecyclerView.layoutManager = LinearLayoutManager(this)
            productTypeRecyclerView.adapter = it
            productTypeRecyclerView.isNestedScrollingEnabled = false
        }

        // throttleFirst keeps only the first tap in each 1000 ms window. For example, taps at 0,
        // 300 and 1200 ms yield events at 0 and 1200. bindToLifecycle ends the stream with the
        // activity's lifecycle.
        websiteView
            .clicks()
            .bindToLifecycle(this)
            .throttleFirst(
                UI_PREVENT_FAST_DOUBLE_CLICKS_INTERVAL,
                TimeUnit.MILLISECONDS
            )
            .subscribe {
                // Requires poiDetails with a non-null website; showDetails makes this view visible
                // only when the website is non-blank.
                val address = poiDetails.contact?.website!!
                analyticsUtils.logEventWithAction("map_contact_social_link_click") {
                    putString("category", PoiCategory.ATTRACTION.toString())
                    poi.let {
                        putString("poi_id", it.id)
                        putString("poi_name", it.name)
                        putString("poi_address", it.address)
                        putDouble("poi_longitude", it.coordinate.lng)
                        putDouble("poi_latitude", it.coordinate.lat)
                    }
                    putString("poi_contact_social_link_type", "Website")
                    putString("poi_contact_social_link_url", address)
                }
                // The website is passed to the presenter instead of being opened here.
                presenter.loadAttraction(poiDetails.contact?.website!!)
            }

        directionsButton
                .clicks()
                .bindToLifecycle(this)
                .throttleFirst(
                        UI_PREVENT_FAST_DOUBLE_CLICKS_INTERVAL,
                        TimeUnit.MILLISECONDS
                )
                .subscribe {
                    analyticsUtils.logEventWithAction("map_detail_get_directions_click_m") {
                        putString("category", PoiCategory.ATTRACTION.toString())
                        poi.let {
                            putString("poi_name", it.name)
                            putString("poi_address", it.address)
                            putBoolean("has_offer", it.hasOffer)
                        }
                    }
                    // Routes from originLocation to the attraction's own coordinate.
                    PoiUtils.launchNavigation(this, originLocation, poi.coordinate)
                }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in onCreate.
        presenter.release()
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, so coming back to the screen asks the presenter for details
        // again.
        presenter.selectAttraction(poi)

        // Added here and removed in onStop, so the listener is registered once per start/stop
        // cycle and never twice.
        viewPager.addOnPageChangeListener(this)
    }

    override fun onStop() {
        super.onStop()
        viewPager.removeOnPageChangeListener(this)
    }

    override fun showDetails(poiDetails: AttractionDetails) {
        // A null description leaves the view as it is. Otherwise Jsoup parses the HTML, the whole
        // text with its line breaks is taken, and a leading "Frequent Values" is removed. For
        // example, "Frequent ValuesOpen daily" becomes "Open daily".
        poiDetails.description?.let {
            descriptionView.apply {
                visibility = View.VISIBLE
                text = Jsoup.parse(it).wholeText().removePrefix("Frequent Values")
            }
        }

        // A null contact changes nothing here; a null or blank website hides the entire contact
        // section.
        poiDetails.contact?.let {
            if (it.website.isNullOrBlank()) {
                contactSectionView.visibility = View.GONE
            } else {
                contactSectionView.visibility = View.VISIBLE

                websiteView.apply {
                    it.website?.let {
                        websiteSectionView?.visibility = View.VISIBLE
                        visibility = View.VISIBLE
                        text = it
                    } ?: run {
                        websiteSectionView?.visibility = View.GONE
                        visibility = View.GONE
                    }
                }
            }
        }

        // Replaces the single summary image set in onCreate with the detail images and redraws the
        // pager.
        imagesAdapter.setImages(poiDetails.images)
        imagesAdapter.notifyDataSetChanged()

        // Stored last, so the website handler always sees the latest details.
        this.poiDetails = poiDetails
    }

    /**
     * The strings fill the facility list; an empty list hides the whole facility section instead.
     */
    override fun showImages(images: MutableList<String>) {
        if (images.isNotEmpty()) {
            facilitySectionView.visibility = View.VISIBLE
            facilityAdapter.setItems(images)
            facilityAdapter.notifyDataSetChanged()
        } else {
            facilitySectionView.visibility = View.GONE
        }
    }

    /**
     * The string is shown in the rates section. A blank one, such as "  ", hides that section.
     */
    override fun showName(rate: String) {
        if (rate.isNotBlank()) {
            ratesSectionView.visibility = View.VISIBLE
            ratesView.text = rate
        } else {
            ratesSectionView.visibility = View.GONE
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showMessage(message: String) {
        val url = when {
            message.startsWith("www") -> "http://$message"
            else -> message
        }

        Utils.startActivityIfResolvable(this, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Tags fill the product-type list; an empty list hides that section.
     */
    override fun showTags(tags: MutableList<String>) {
        if (tags.isNotEmpty()) {
            productTypeSectionView.visibility = View.VISIBLE
            productTypeAdapter.setItems(tags)
            productTypeAdapter.notifyDataSetChanged()
        } else {
            productTypeSectionView.visibility = View.GONE
        }
    }

    override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    companion object {
        private const val UNUSED_INDEX = 0
        /**
         * Throttle window in milliseconds shared by the website and directions click streams.
         */
        private const val UI_PREVENT_FAST_DOUBLE_CLICKS_INTERVAL = 1000L
    }
}
