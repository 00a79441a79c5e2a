/*
 * Displays a personalised offer tile whose contents and expanded or collapsed state are set by
 * callbacks from the injected presenter. onViewCreated wires four throttled click streams to
 * OfferClickListener instances with distinct indexes, then attaches the view before asking the
 * presenter to dismissOffer, so the presenter has a view to call back into. Expanding measures the
 * hidden details panel to find its full height and animates from one pixel up to it, while
 * collapsing animates down from the last measured height. Empty results deep-link to the map,
 * details open a dialog, and card requests go to the home presenter.
 */
package com.renrivio.home.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseFragment
import com.renrivio.basic.di.Injectable
import com.renrivio.basic.event.MapTabEvent
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.ImageUtils
import com.renrivio.common.util.CollapseAnimation
import com.renrivio.common.util.ExpandAnimation
import com.renrivio.deeplink.DeepLinkProxy
import com.renrivio.deeplink.dispatcher.MapDispatcher
import com.renrivio.home.contract.HomeContract
import com.renrivio.home.contract.PersonalisedOfferContract
import com.renrivio.home.dialog.OfferContent
import com.renrivio.home.dialog.PersonalisedOfferDialog
import com.renrivio.home.presenter.OfferTileModel
import com.renrivio.user.card.MembershipCard
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import listeners.OfferClickListener
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PersonalisedOfferFragment : BaseFragment(), PersonalisedOfferContract.View, Injectable {

    companion object {
        const val INITIAL_VALUE = 0
    }

    @Inject
    lateinit var mPresenter: PersonalisedOfferContract.Presenter

	@Inject
	lateinit var mHomePresenter: HomeContract.Presenter

	@Inject
	lateinit var mDeeplinkProxy: DeepLinkProxy

	/**
	 * Each lazy view lookup runs on first access and casts the result, so it must not be touched
	 * before onCreateView has produced a view, or the cast of a null lookup throws.
	 */
	private val offerViewContainer: ViewGroup by lazy { view?.findViewById<ViewGroup>(R.id.layout_offer_container) as ViewGroup }
	private val offerViewExpanded: View by lazy { view?.findViewById<View>(R.id.layout_offer_expanded) as View }
	private val offerViewMinimized: View by lazy { view?.findViewById<View>(R.id.layout_offer_minimized) as View }
	private val offerImage: ImageView by lazy { view?.findViewById<ImageView>(R.id.offer_image) as ImageView }
	private val offerTitle: TextView by lazy { view?.findViewById<TextView>(R.id.offer_title) as TextView }
	private val offerDescription: TextView by lazy { view?.findViewById<TextView>(R.id.offer_description) as TextView }
	private val offerExpiration: TextView by lazy { view?.findViewById<TextView>(R.id.offer_expiration) as TextView }
	private val offerExpand: ImageView by lazy { view?.findViewById<ImageView>(R.id.expand_offer) as ImageView }
	private val redeemOfferBtn: Button by lazy { view?.findViewById<Button>(R.id.offer_redeem) as Button }
	private val viewOfferDetailsBtn: TextView by lazy { view?.findViewById<TextView>(R.id.offer_view_details) as TextView }
	private val viewParticipatingBtn: TextView by lazy { view?.findViewById<TextView>(R.id.offer_view_find_participating) as TextView }
    /**
     * Public so that RedeemOfferClickAction can log through the same instance.
     */
    val mAnalyticsUtils: AnalyticsUtils by lazy { AnalyticsUtils(context) }


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_offer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // throttleFirst lets the first click through and drops any others for 500 ms, and
        // bindToLifecycle ends each stream with the fragment's lifecycle.
        offerViewMinimized.clicks().bindToLifecycle(this)
					.throttleFirst(500, TimeUnit.MILLISECONDS)
					.subscribe(OfferClickListener(this, INITIAL_VALUE))
        redeemOfferBtn.clicks().bindToLifecycle(this)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(OfferClickListener(this, 1))
        viewOfferDetailsBtn.clicks().bindToLifecycle(this)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(OfferClickListener(this, 2))
        viewParticipatingBtn.clicks().bindToLifecycle(this)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(OfferClickListener(this, 3))

        // The presenter is attached before dismissOffer so that any view callback it makes in
        // response reaches this fragment.
        mPresenter.attachView(this)
        mPresenter.dismissOffer()
    }

    override fun expandOfferTile(model: OfferTileModel, animate: Boolean) {
        mAnalyticsUtils.logEvent("home_ppo_offer_viewed") {
            putString("offer_code", model.code)
            putString("offer_name", model.title)
            putString("offer_short_reason", model.description)
        }

        offerViewContainer.visibility = View.VISIBLE
        ImageUtils.load2View(offerImage, model.imageLink)
        offerTitle.text = model.title
        offerDescription.text = model.description
        offerExpiration.text = model.expiryLabel

        // fillAfter keeps the arrow at its rotated angle once the animation ends, and a zero
        // duration applies the rotation at once when animate is false.
        val rotateOpen = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_clockwise).apply {
            fillAfter = true
            if (!animate) this.duration = 0
        }

        offerExpand.startAnimation(rotateOpen)

        val viewToAnimate = offerViewExpanded
        // Measuring at the parent's exact width with an unspecified height gives the panel's full
        // wrapped content height even while it is hidden.
        val parentParams = viewToAnimate.parent as View
        viewToAnimate.measure(
            makeMeasureSpec(parentParams.width, EXACTLY),
            makeMeasureSpec(INITIAL_VALUE, UNSPECIFIED)
        )
        val initialHeight = viewToAnimate.measuredHeight

        // The height is set to one pixel before the panel is made visible, so it starts nearly
        // closed and ExpandAnimation grows it to initialHeight.
        viewToAnimate.layoutParams.height = 1
        viewToAnimate.visibility = View.VISIBLE
        val animation = ExpandAnimation(viewToAnimate, initialHeight)
        // The duration is the height in dp taken as milliseconds: a 600 px panel at density 3.0
        // expands in 200 ms.
        animation.duration = if (animate) { (initialHeight / viewToAnimate.context.resources.displayMetrics.density).toLong() } else { 0 }

        viewToAnimate.startAnimation(animation)
    }

    override fun collapseOfferTile(animate: Boolean) {
        offerViewContainer.visibility = View.VISIBLE

        val rotateClose = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_counter_clockwise).apply {
            fillAfter = true
            if (!animate) this.duration = 0
        }

        offerExpand.startAnimation(rotateClose)

        val viewToAnimate = offerViewExpanded
        // This reuses the height from the last measure or layout, so it depends on an earlier
        // expand or layout pass having sized the panel.
        val initialHeight = viewToAnimate.measuredHeight
        val animation = CollapseAnimation(viewToAnimate, initialHeight)
        animation.duration = if (animate) { (initialHeight / viewToAnimate.context.resources.displayMetrics.density).toLong() } else { 0 }

        viewToAnimate.startAnimation(animation)
    }

    override fun showLoading() {
        // The tile has no loading indicator of its own.
    }

    override fun hideLoading() {
        // The tile has no loading indicator of its own.
    }

    /**
     * Hides the entire tile, not only the expanded panel.
     */
    override fun hideOfferLoading() {
        offerViewContainer.visibility = View.GONE
    }

    override fun showOfferEmpty() {
				// The scheme comes from a string resource, and the map tab event is posted before
				// the URI is dispatched.
				val uri = Uri.parse(String.format("%s://mobileapp/map/category?type=fuel&zoom=normal", getString(R.string.scheme_new)))
				mDeeplinkProxy.postEventWhenAvailable(MapTabEvent())
				MapDispatcher(mDeeplinkProxy).dispatch(uri)
    }

    override fun showOfferContents(offerDetails: OfferContent, redeemInfo: OfferContent, offerTerms: OfferContent) {
        // The three contents travel as Parcelables in the dialog's arguments, and showing it on
        // childFragmentManager ties the dialog to this fragment.
        val bundle = Bundle().apply {
            putParcelable("key_offer_details", offerDetails)
            putParcelable("key_redeem_info", redeemInfo)
            putParcelable("key_offer_terms", offerTerms)
        }
        PersonalisedOfferDialog().apply {
            arguments = bundle
        }.show(childFragmentManager, "offer_details_tag")
    }

    /**
     * Each return to the foreground asks the presenter to dismissOffer again, as onViewCreated
     * does.
     */
    override fun dispatchForegroundChanged(visible: Boolean) {
        super.dispatchForegroundChanged(visible)

        if (visible) {
            mPresenter.dismissOffer()
        }
    }

    override fun showOfferCard(card: MembershipCard) {
        mHomePresenter.showCardDetail(card)
    }
}
