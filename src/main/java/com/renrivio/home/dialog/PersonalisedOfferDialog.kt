/*
 * Untitled dialog for a personalised offer: it reads three OfferContent entries from its
 * arguments, fills in the offer text, and shows the redeem and terms sections only when their
 * descriptions have content. The close button dismisses it, with taps throttled and bound to the
 * fragment lifecycle.
 */
package com.renrivio.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseDialogFragment
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import java.util.concurrent.TimeUnit

class PersonalisedOfferDialog: BaseDialogFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_personalised_offer_details, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, every text view keeps what the layout defines; when arguments exist,
        // all three keys must hold an OfferContent or the !! throws.
        arguments?.let {
            val offerContent: OfferContent = it.getParcelable<OfferContent>("key_offer_details")!!
            val redeemContent: OfferContent = it.getParcelable<OfferContent>("key_redeem_info")!!
            val termsContent: OfferContent = it.getParcelable<OfferContent>("key_offer_terms")!!
            requireView().findViewById<TextView>(R.id.offer_short_desc).run {
                text = offerContent.title
            }
            requireView().findViewById<TextView>(R.id.offer_long_desc).run {
                text = offerContent.description
            }
            // A blank description, including one of spaces only, hides the whole redeem block;
            // visibility is set in both branches so it never depends on the layout default.
            if (redeemContent.description.isBlank()) {
                requireView().findViewById<LinearLayout>(R.id.redeem_container).run {
                    visibility = View.GONE
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.redeem_container).run {
                    visibility = View.VISIBLE
                }

                requireView().findViewById<TextView>(R.id.redeem_title).run {
                    text = redeemContent.title
                }

                requireView().findViewById<TextView>(R.id.redeem_description).run {
                    text = redeemContent.description
                }
            }
            // Same rule as the redeem block: terms show only when the description has
            // non-whitespace text.
            if (termsContent.description.isBlank()) {
                requireView().findViewById<LinearLayout>(R.id.terms_container).run {
                    visibility = View.GONE
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.terms_container).run {
                    visibility = View.VISIBLE
                }
                requireView().findViewById<TextView>(R.id.terms_title).run {
                    text = termsContent.title
                }
                requireView().findViewById<TextView>(R.id.terms_description).run {
                    text = termsContent.description
                }
            }
        }

        val closeButton: View = requireView().findViewById(R.id.close)

        // throttleFirst at 500 ms passes the first click and drops any others in that window, so a
        // double tap does not call dismiss twice; bindToLifecycle ends the stream with the
        // fragment.
        closeButton.clicks()
            .bindToLifecycle(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { dismiss() }
    }
}
