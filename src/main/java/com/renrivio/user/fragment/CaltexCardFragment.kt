/*
 * Shows a fuel discount membership card. The base card fragment's views get the Caltex title, logo
 * animation and error text. A QR code image fills the card body, and a personalised offer fills a
 * separate info card. The presenter is injected on attach, attached to this view in onViewCreated,
 * asked for the card and the offer in onStart, and released in onDestroyView. Its callbacks
 * through the FuelCardContract.View methods only touch views, so they have to arrive while the
 * fragment has a view.
 */
package com.renrivio.user.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.user.MembershipCardsActivity_GeneratedInjector
import dagger.hilt.EntryPoints
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.repo.member.model.CaltexQRCode
import com.renrivio.repo.offer.model.PersonalisedOffer
import com.renrivio.user.card.MembershipCard
import com.renrivio.user.contract.FuelCardContract
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class CaltexCardFragment : AbsCardFragment(), FuelCardContract.View {

    companion object {
        const val ZERO = 0
    }

    /**
     * Set by the entry-point injection in onAttach; because it is lateinit, any use before that
     * throws.
     */
    lateinit var mPresenter: FuelCardContract.Presenter

    /**
     * Holds what inflateCardInfo returned; showOffer makes it visible and showFuelCard hides it.
     */
    private var infoCardView: View? = null
    /**
     * Each view is looked up in the current view on every access; reading it before the fragment
     * has a view throws, because a null cannot be cast to TextView.
     */
    private val offerHeaderView: TextView
        get() = view?.findViewById<View>(R.id.offer_header) as TextView
    private val offerTitleView: TextView
        get() = view?.findViewById<View>(R.id.offer_title) as TextView
    private val offerDescriptionView: TextView
        get() = view?.findViewById<View>(R.id.offer_description) as TextView
    private val mQRCodeImageView: ImageView
        get() = view?.findViewById<View>(R.id.qrcode_image) as ImageView
    private val mTryAgainButton: Button
        get() = view?.findViewById<View>(R.id.try_again) as Button
    /**
     * Built on first use, with the fragment's context at that moment.
     */
    private val mAnalyticsUtils by lazy { AnalyticsUtils(context) }

    override fun showFuelCard() {
        infoCardView?.visibility = GONE
    }

    override fun onAttach(context: Context) {
        // No Hilt base class: the presenters come from the application's singleton component.
        EntryPoints.get(context.applicationContext, MembershipCardsActivity_GeneratedInjector::class.java).injectCaltexCardFragment(this)
        super.onAttach(context)
    }

    override fun inflateCardInfo(inflater: LayoutInflater, container: ViewGroup): View {
        // With a non-null root, inflate attaches the layout to container and returns container
        // itself, so infoCardView refers to the container and hiding it hides everything in it.
        val view = inflater.inflate(R.layout.fragment_caltex_info_card, container)
        infoCardView = view
        return view
    }

    override fun inflateCardBody(inflater: LayoutInflater, container: ViewGroup): View {
        val root = inflater.inflate(R.layout.fragment_caltex_card, container)
        return root
    }

    override fun showQRCode(qrCode: CaltexQRCode) {
        // The success event, tagged with the fuel discount card type, is logged before the image
        // is decoded.
        mAnalyticsUtils.logEvent("member_card_view_succeed") {
            putString("membership_card_type", MembershipCard.FUEL_DISCOUNT.toString())
        }
        mQRCodeImageView.setImageBitmap(decodeImage(qrCode.qrCode))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter.release()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the fragment requests the card and the offer again.
        mPresenter.onFuelCardRequested()
        mPresenter.onOfferRequested()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shadowOverlay.alpha = 0.4f
        mCardTitleView.text = getString(R.string.caltex_discount)
        mCardLogoView.setAnimation("caltex-card.json")
        mErrorMsgView.text = getString(R.string.qrcode_error_message)

        // throttleFirst passes the first tap and drops further taps for 500 ms, so a double tap
        // triggers one reload; the subscription ends with the fragment's lifecycle.
        mTryAgainButton.clicks().bindToLifecycle(this)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { mPresenter.reload() }

        // Attaching before the first reload lets the presenter deliver results to this view; the
        // requests made in onStart rely on the same attachment.
        mPresenter.attachView(this)
        mPresenter.reload()
    }

    override fun showFuelDetails() {
        mCardSubtitleView.visibility = GONE
    }

    override fun showMessage(message: String) {
        mCardSubtitleView.text = getString(R.string.member_number_info, message)
        mCardSubtitleView.visibility = VISIBLE
    }

    override fun showOffer(offer: PersonalisedOffer) {
        infoCardView?.visibility = VISIBLE
        offerHeaderView.text = getString(R.string.personalised_offers)
        offerTitleView.text = offer.title

        // The US locale gives full English month names, and the day has no leading zero.
        val dateFormatter = SimpleDateFormat("d MMMM yyyy", Locale.US)
        val date = dateFormatter.format(offer.endDate)
        // The description reads as the short description followed by " Expires", the formatted
        // date and a full stop.
        offerDescriptionView.text = offer.shortDescription + " Expires ${date}."
        offerDescriptionView.visibility = VISIBLE
    }
}
