/*
 * Shows the benefits card on the shared card shell: it supplies the info and body layouts, sets
 * the title, logo and error text, and forwards try-again taps to the presenter. The presenter is
 * injected in onAttach, attached and loaded in onViewCreated, asked for benefits in onStart and
 * released in onDestroyView. It answers through showBarcode, showMessage and showBenefits.
 */
package com.renrivio.user.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.user.MembershipCardsActivity_GeneratedInjector
import dagger.hilt.EntryPoints
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.repo.member.model.MemberBarcode
import com.renrivio.user.card.MembershipCard
import com.renrivio.user.contract.BenefitsCardContract
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.TimeUnit

class BenefitsCardFragment : AbsCardFragment(), BenefitsCardContract.View {

    private val mBarcodeNumberView by lazy { view?.findViewById<View>(R.id.barcode_number) as TextView }
    private val mBarcodeImageView by lazy { view?.findViewById<View>(R.id.barcode_image) as ImageView }
    private val mTryAgainButton by lazy { view?.findViewById<View>(R.id.try_again) as Button }
    private val mAnalyticsUtils by lazy { AnalyticsUtils(context) }

    lateinit var mPresenter: BenefitsCardContract.Presenter

    override fun onAttach(context: Context) {
        // No Hilt base class: the presenters come from the application's singleton component.
        EntryPoints.get(context.applicationContext, MembershipCardsActivity_GeneratedInjector::class.java).injectBenefitsCardFragment(this)
        // Injection runs before super.onAttach, so mPresenter is set before any later lifecycle
        // step reads it.
        super.onAttach(context)
    }

    override fun inflateCardInfo(inflater: LayoutInflater, cardInfoContainer: ViewGroup): View {
        // When a root is given, inflate attaches the layout to the container and returns the
        // container, not the inflated child.
        return inflater.inflate(R.layout.lay_card_info, cardInfoContainer)
    }

    override fun inflateCardBody(inflater: LayoutInflater, cardBodyContainer: ViewGroup): View {
        return inflater.inflate(R.layout.fragment_benefits_card, cardBodyContainer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mCardTitleView.text = getString(R.string.benefits_card)
        // Lottie loads this animation by file name from the app's assets.
        mCardLogoView.setAnimation("benefits-card.json")
        mErrorMsgView.text = getString(R.string.barcode_error_message)

        mTryAgainButton.clicks()
            .bindToLifecycle(this)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ mPresenter.reload() }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

        // The view is attached before reload so that the results of the load have a view to reach.
        mPresenter.attachView(this)
        mPresenter.reload()
    }

    override fun onDestroyView() {
        // Release runs before super.onDestroyView, while the card's views still exist.
        mPresenter.release()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // onViewCreated runs before onStart, so the presenter is already attached when benefits
        // are requested on each start.
        mPresenter.onBenefitsRequested()
    }

    override fun showBarcode(barcode: MemberBarcode) {
        mAnalyticsUtils.logEvent("member_card_view_succeed") {
            putString("membership_card_type", MembershipCard.BENEFITS_CARD.toString())
        }
        // Show the card number in groups of four digits
        mBarcodeNumberView.text = barcode.number.foldIndexed(StringBuilder()) { index, builder, c ->
            if (index % 4 == 0 && index != 0) builder.append(" ")
            // For the number 123456789, spaces go in before indices 4 and 8, giving 1234 5678 9.
            // An empty number gives empty text.
            return@foldIndexed builder.append(c)
        }
        mBarcodeImageView.setImageBitmap(decodeImage(barcode.content))
    }

    override fun showMessage(message: String) {
        // The message fills the member_number_info format string and the subtitle is made visible.
        // showBenefits hides it again.
        mCardSubtitleView.text = getString(R.string.member_number_info, message)
        mCardSubtitleView.visibility = View.VISIBLE
    }

    override fun showBenefits() {
        mCardSubtitleView.visibility = View.GONE
    }
}
