/*
 * Provides the shared card screen: onCreateView inflates a common shell and lets subclasses fill
 * its info and body slots, and onViewCreated wires click and swipe streams on the body. The
 * presenter-facing view methods toggle the progress bar, card container and error container, and
 * log failed loads to analytics. Views are looked up lazily after creation, and the logo animation
 * follows start and stop.
 */
package com.renrivio.user.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.jakewharton.rxbinding4.view.clicks
import com.newrelic.agent.android.instrumentation.Instrumented
import com.renrivio.R
import com.renrivio.basic.common.BaseFragment
import com.renrivio.basic.di.Injectable
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.user.card.MembershipCard
import com.renrivio.user.contract.AbsCardContract
import com.renrivio.user.contract.MembershipCardsContract
import com.renrivio.user.helper.SwipeDirection
import com.renrivio.user.helper.ViewSwipeObservable
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.TimeUnit

@Instrumented
abstract class AbsCardFragment : BaseFragment(), AbsCardContract.View, Injectable {

    /**
     * Because it is lateinit, it must be set from outside before it is first read, or reading it
     * throws.
     */
    lateinit var membershipCardsPresenter: MembershipCardsContract.Presenter

    /**
     * Each lookup runs on first read and is then cached. It must happen once the view exists,
     * because a null view cast to a non-null type throws.
     */
    protected val cardBody by lazy { view?.findViewById<View>(R.id.card_body) as ViewGroup }
    protected val cardHeader by lazy { view?.findViewById<View>(R.id.card_header) as ViewGroup }
    private val mCardContainer by lazy { view?.findViewById<View>(R.id.card_container) as View }
    private val mProgressBar by lazy { view?.findViewById<View>(R.id.progress) as ProgressBar }
    private val mErrorContainer by lazy { view?.findViewById<View>(R.id.error_container) as View }
    protected val mCardTitleView by lazy { view?.findViewById<View>(R.id.card_title) as TextView }
    protected val mCardSubtitleView by lazy { view?.findViewById<View>(R.id.card_subtitle) as TextView }
    protected val mCardLogoView by lazy { view?.findViewById<View>(R.id.card_logo) as LottieAnimationView }
    protected val mErrorMsgView by lazy { view?.findViewById<View>(R.id.error_message) as TextView }
    protected val shadowOverlay by lazy { view?.findViewById<View>(R.id.shadow_overlay) as FrameLayout }
    private val mAnalyticsUtils by lazy { AnalyticsUtils(context) }

    protected abstract fun inflateCardInfo(inflater: LayoutInflater, cardInfoContainer: ViewGroup): View

    protected abstract fun inflateCardBody(inflater: LayoutInflater, cardBodyContainer: ViewGroup): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The shell is inflated unattached because the fragment manager adds the returned view to
        // the container itself.
        val view = inflater.inflate(R.layout.fragment_abs_card, container, false)
        val logoContainer = view.findViewById<ViewGroup>(R.id.card_info_container)
        // The subclass hooks are handed the slots directly because view is still null at this
        // point, so the lazy properties above can't be used yet.
        inflateCardInfo(inflater, logoContainer)

        val cardContainer = view.findViewById<ViewGroup>(R.id.card_container)
        inflateCardBody(inflater, cardContainer)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The logo animation plays only while the fragment is started and is paused again in
        // onStop.
        mCardLogoView.resumeAnimation()
    }

    override fun onStop() {
        super.onStop()
        mCardLogoView.pauseAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps are throttled to one per 500 ms. A tap shows the shadow overlay only when the card
        // is flat, that is, after a sideways swipe has set its elevation to 0. Both subscriptions
        // end with the lifecycle through bindToLifecycle.
        cardBody.clicks()
            .bindToLifecycle(this)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ if (cardBody.elevation == 0f) { shadowOverlay.visibility = View.VISIBLE } }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

        // Flatten the card when it is swiped sideways, as when the cards swap
        ViewSwipeObservable(cardBody)
            .bindToLifecycle(this)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ cardBody.elevation = if (it == SwipeDirection.LEFT || it == SwipeDirection.RIGHT) 0f else resources.getDimension(R.dimen.card_elevation) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    }

    override fun showLoading() {
        mProgressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        mProgressBar.visibility = View.GONE
    }

    override fun showProgress() {
        mCardContainer.visibility = View.VISIBLE
    }

    override fun showCardError(cardType: MembershipCard, e: Exception) {
        // The event carries the card type's enum name and the exception's string, so failures can
        // be told apart per card.
        mAnalyticsUtils.logEvent("member_card_view_failed") {
            putString("membership_card_type", cardType.toString())
            putString("membership_card_load_error", e.toString())
        }
        mErrorContainer.visibility = View.VISIBLE
    }

    override fun showEmptyState() {
        // INVISIBLE rather than GONE hides the container but keeps its space in the layout.
        mCardContainer.visibility = View.INVISIBLE
    }

    override fun hideProgress() {
        mErrorContainer.visibility = View.GONE
    }

    /**
     * Decodes standard Base64 text into bytes and hands the whole array to BitmapFactory.
     * BenefitsCardFragment uses it for the barcode image.
     */
    protected fun decodeImage(base64: String): Bitmap {
        val decodedBytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }
}
