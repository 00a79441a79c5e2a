/*
 * Shows food-and-drink offers as cards with a title and a summary. Each card shows either a
 * redeemed status or a redeem action, chosen by the offer's isRedeemable. A throttled tap on the
 * card's anchor asks the contract view to show the offer description. A tap on redeemAction goes
 * to onRedeemClick through the holder's click listener. Recycling a holder calls
 * disposeClickListener on it.
 */
package com.renrivio.poi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.basic.extensions.CLICK_THROTTLE_MILLIS
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.databinding.LayFoodAndDrinkBenefitCardBinding
import com.renrivio.poi.contract.FoodAndDrinkBenefitContract
import com.renrivio.repo.foodanddrink.model.Offer
import java.util.concurrent.TimeUnit

class FoodAndDrinkBenefitAdapter(
        val view: FoodAndDrinkBenefitContract.View,
        val onRedeemClick: (Offer) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller fills this list, and getItemCount and onBindViewHolder read it directly.
     */
    val offers = ArrayList<Offer>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FoodAndDrinkBenefitViewHolder(
                LayFoodAndDrinkBenefitCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                )
        )
    }

    override fun getItemCount(): Int {
        return offers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val benefitHolder: FoodAndDrinkBenefitViewHolder = holder as FoodAndDrinkBenefitViewHolder
        val offer: Offer = offers[position]
        with(benefitHolder.binding) {
            benefitTitle.text = offer.title
            benefitSummary.text = offer.description
            // The two flags are opposite, so exactly one shows: a redeemable offer shows
            // redeemAction, and any other offer shows redeemedStatus.
            redeemedStatus.isVisible = !offer.isRedeemable
            redeemAction.isVisible = offer.isRedeemable
            // show benefit details on click of the benefit anchor
            benefitHolder.binding.benefitAnchor.clicks().throttleFirst(
                    CLICK_THROTTLE_MILLIS, TimeUnit.MILLISECONDS
            ).subscribe {
                // throttleFirst passes the first tap and drops further taps until
                // CLICK_THROTTLE_MILLIS has passed, so a double tap shows the message once.
                view.showBenefitMessage(offer.description)
            }
            // Registers onRedeemClick for this offer with redeemAction passed as the view, so
            // tapping the redeem button reports this offer.
            benefitHolder.setOnClickListener(offer, onRedeemClick, redeemAction)
        }
    }

    /**
     * A cast with no assignment smart-casts holder, so the calls below see it as
     * FoodAndDrinkBenefitViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as FoodAndDrinkBenefitViewHolder
        super.onViewRecycled(holder)
        holder.disposeClickListener()
    }

    inner class FoodAndDrinkBenefitViewHolder(val binding: LayFoodAndDrinkBenefitCardBinding) : BaseViewHolder<Offer>(binding.root)
}
