/*
 * Renders attraction rows of a point-of-interest list in the same way as the accommodation rows,
 * with one extra step. Before the attraction map logo is set, the attraction's own image is loaded
 * into the icon slot with rounded corners. The delegate keeps no state of its own, and every bound
 * value comes from the Attraction at the given position.
 */
package com.renrivio.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.renrivio.R
import com.renrivio.basic.util.Utils
import com.renrivio.basic.util.ImageUtils
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.databinding.ListItemAttractionBinding
import com.renrivio.repo.attraction.model.Attraction
import com.renrivio.repo.common.model.GeoPoint

@StabilityInferred(parameters = 0)
class AttractionDelegate : PoiAdapterDelegate() {
    /**
     * Returns one constant for every position, distinct from the values of the other two
     * delegates, so all attraction rows share one view type.
     */
    override fun getItemViewType(position: Int): Int = -440269268

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<GeoPoint> {
        val binding = ListItemAttractionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AttractionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<GeoPoint>, position: Int) {
        // The cast is unchecked, so a non-Attraction item at this position throws
        // ClassCastException.
        val data = geoPoints[position] as Attraction

        (holder as AttractionViewHolder).binding.apply {
            // The corner radius is given as 4 and passed through Utils.dpToPx with the row's
            // context before it reaches the image loader.
            ImageUtils.load2View(
                iconWithReward.imageUrl,
                data.image,
                roundedCorner = Utils.dpToPx(4, holder.itemView.context)
            )
            iconWithReward.logo.setImageResource(R.drawable.ic_attraction_map_icon)
            title.text = data.name
            subtitle.text = data.buildDisplayText(holder.itemView.context)
            // When there is no offer, GONE removes the indicator from the layout instead of
            // leaving an empty gap.
            iconWithReward.indicator.visibility = if (data.hasOffer) View.VISIBLE else View.GONE
        }
    }

    class AttractionViewHolder(val binding: ListItemAttractionBinding) : BaseViewHolder<GeoPoint>(binding.root)
}
