/*
 * Shows each fuel offer as one card page in a ViewPager, filling the card's title and summary from
 * the offer and passing taps on the reward anchor to the single onRewardClick callback.
 * instantiateItem inflates a new card, adds it to the container and returns the card itself as the
 * page key, which isViewFromObject compares and destroyItem removes. Because getItemPosition
 * reports POSITION_NONE, a notifyDataSetChanged after `offers` is replaced rebuilds every page
 * from the new list.
 */
package com.renrivio.poi.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.PagerAdapter
import com.renrivio.R
import com.renrivio.repo.fuel.model.FuelOffer
import com.renrivio.repo.offer.model.OfferType
import java.text.SimpleDateFormat
import java.util.Locale
import com.renrivio.basic.extensions.fixedClicks

class FuelOffersAdapter(mContext: Context) : PagerAdapter() {
    
    /**
     * Read by getCount and instantiateItem; replacing it shows nothing new until the adapter is
     * notified.
     */
    var offers: List<FuelOffer> = ArrayList()
    /**
     * Shared by every page and read at tap time, so setting it after pages exist still takes
     * effect; while null, taps do nothing.
     */
    var onRewardClick: (() -> Unit)? = null

    override fun getCount() = offers.size
    
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
    
    @SuppressLint("CheckResult")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val offer = offers[position]
        val viewGroup = LayoutInflater.from(container.context)
                .inflate(R.layout.list_item_fuel_offer, container, false)
        
        // Each lookup fails at once with the missing view's resource name instead of failing later
        // on a null view.
        val rewardAnchor = ViewBindings.findChildViewById<TextView>(viewGroup, R.id.reward_anchor)
            ?: throw NullPointerException("Missing required view with ID: " + viewGroup.resources.getResourceName(R.id.reward_anchor))
        val rewardSummaryView = ViewBindings.findChildViewById<TextView>(viewGroup, R.id.reward_summary)
            ?: throw NullPointerException("Missing required view with ID: " + viewGroup.resources.getResourceName(R.id.reward_summary))
        val rewardTitleView = ViewBindings.findChildViewById<TextView>(viewGroup, R.id.reward_title)
            ?: throw NullPointerException("Missing required view with ID: " + viewGroup.resources.getResourceName(R.id.reward_title))
        // Requires the layout's root to be a CardView; any other root throws ClassCastException
        // here.
        val cardView = viewGroup as CardView
        
        // The view was inflated without attaching, so it has to be added here; destroyItem undoes
        // this.
        container.addView(cardView)
        
        rewardTitleView.text = offer.headline
        
        // Only personalised offers get a second line: the summary fills %s, and the end date is
        // written with the day, full month name and four-digit year in US English.
        rewardSummaryView.text = if (offer.offerType == OfferType.PERSONALISED) {
            String.format("%s\nExpires ${SimpleDateFormat("d MMMM yyyy", Locale.US).format(offer.endDate)}", offer.summary)
        } else {
            offer.summary
        }
        
        // The offer is not passed on, so the callback cannot tell which page was tapped.
        rewardAnchor.fixedClicks().subscribe { onRewardClick?.invoke() }
        
        return cardView
    }
    
    override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE
    
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
    
}
