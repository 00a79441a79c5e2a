/*
 * Renders accommodation rows of a point-of-interest list. onCreateViewHolder inflates a
 * ListItemAccomBinding wrapped in AccomViewHolder, and onBindViewHolder fills that binding from
 * the Accommodation at the given position: map icon, name, display text and offer indicator.
 */
package com.renrivio.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.renrivio.R
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.databinding.ListItemAccomBinding
import com.renrivio.repo.accommodation.model.Accommodation
import com.renrivio.repo.common.model.GeoPoint

@StabilityInferred(parameters = 0)
class AccomDelegate : PoiAdapterDelegate() {
    /**
     * Returns one constant for every position, so all rows from this delegate share a single view
     * type.
     */
    override fun getItemViewType(position: Int): Int = 1595165860

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<GeoPoint> {
        val binding =
            ListItemAccomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<GeoPoint>, position: Int) {
        // The cast is unchecked, so an item at this position that is not an Accommodation throws
        // ClassCastException.
        val data = geoPoints[position] as Accommodation

        (holder as AccomViewHolder).binding.apply {
            iconWithReward.logo.setImageResource(R.drawable.ic_accommodation_map_icon)
            title.text = data.name
            subtitle.text = data.buildDisplayText(holder.itemView.context)
            // GONE rather than INVISIBLE, so rows without an offer give up the indicator's space
            // in the layout.
            iconWithReward.indicator.visibility = if (data.hasOffer) View.VISIBLE else View.GONE
        }
    }

    class AccomViewHolder(val binding: ListItemAccomBinding) : BaseViewHolder<GeoPoint>(binding.root)
}
