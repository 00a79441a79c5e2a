/*
 * Shows fuel stations as list rows, with one tip header row in front when any station has no
 * prices. setItems sets hasHeader, and getItemCount, getItemViewType, onBindViewHolder and
 * bindItemClick all read that flag, so setItems must run before rows are counted or bound. When
 * the header is present, every station row sits one position later than its index in geoPoints,
 * and getPosition undoes that shift. A station row shows a brand logo, the name, the distance
 * text, an offer marker, the price and, when there is one, a struck-through original price.
 */
package com.renrivio.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.renrivio.R
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.databinding.LayFuelHeaderTipBinding
import com.renrivio.databinding.ListItemFuelBinding
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.fuel.model.FuelStation

@StabilityInferred(parameters = 0)
internal class FuelDelegate : PoiAdapterDelegate() {

    /**
     * True only when the last list given to setItems holds at least one FuelStation whose
     * hasNoPrices() is true. It adds one row to the count and moves every station row down by one.
     */
    private var hasHeader = false

    override fun getItemCount(): Int {
        // For example, 3 stations with the header give 4 rows, and without it they give 3.
        return if (hasHeader) geoPoints.size + 1 else geoPoints.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<GeoPoint> =
        when (viewType) {
            // Both known types are passed to inflateViewHolder, and any other view type throws
            // here.
            VIEW_TYPE_HEADER,
            VIEW_TYPE_ITEM -> inflateViewHolder(parent, viewType)
            else -> throw Exception("Invalid fuel view type $viewType")
        }

    override fun setItems(list: List<GeoPoint>?) {
        // The super call clears and refills geoPoints. The flag is then reset before the null
        // check, so a null list leaves an empty geoPoints and no header.
        super.setItems(list)
        hasHeader = false
        list ?: return
        // Only FuelStation items decide the header, and other GeoPoint types are skipped by the
        // filter.
        hasHeader =
            list
                .filterIsInstance<FuelStation>()
                .any { it.hasNoPrices() }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<GeoPoint>,
        position: Int,
    ) {
        // With the header, adapter position 0 maps to -1 and position 3 maps to geoPoints[2].
        // Without it, positions are used unchanged.
        val holderPosition = getPosition(position)
        // The header row has no item to bind
        if (holderPosition == -1) return
        // Assumes every item in geoPoints is a FuelStation, or the cast throws.
        val item = geoPoints[holderPosition] as FuelStation
        val fuelHolder = holder as FuelViewHolder
        // Padding, background and image are all set on every bind, so a reused holder shows
        // nothing left over from an earlier station.
        fuelHolder.binding.icon.logo.setPadding(0, 0, 0, 0)
        fuelHolder.binding.icon.logo.setBackgroundResource(R.color.white)
        // The brand is matched in lower case, so "Shell" and "SHELL" both give the shell logo. A
        // null or unlisted brand gets the default logo, and "ampol woolworths" shares the plain
        // ampol logo.
        fuelHolder.binding.icon.logo.setImageResource(
            when (item.brand?.lowercase()) {
                "7-eleven" -> R.drawable.ic_fuel_logo_7eleven
                "ampol" -> R.drawable.ic_fuel_logo_ampol
                "ampol woolworths" -> R.drawable.ic_fuel_logo_ampol
                "budget" -> R.drawable.ic_fuel_logo_budget
                "bp" -> R.drawable.ic_fuel_logo_bp
                "caltex" -> R.drawable.ic_fuel_logo_caltex
                "caltex woolworths" -> R.drawable.ic_fuel_logo_caltex_woolworths
                "coles express" -> R.drawable.ic_fuel_logo_coles_express
                "liberty" -> R.drawable.ic_fuel_logo_liberty
                "mobil" -> R.drawable.ic_fuel_logo_mobil
                "shell" -> R.drawable.ic_fuel_logo_shell
                "united" -> R.drawable.ic_fuel_logo_united
                else -> R.drawable.ic_fuel_logo_default
            },
        )
        fuelHolder.binding.title.text = item.stationName
        fuelHolder.binding.distance.text =
            item.buildDisplayText(fuelHolder.itemView.context)
        fuelHolder.binding.icon.indicator.visibility =
            if (item.hasOffer) View.VISIBLE else View.GONE

        // The price may be null, and then the price text is set to null.
        val price = item.findPrice(null)
        fuelHolder.binding.price.text = price?.formatPrice(fuelHolder.itemView.context)

        // The original-price view is shown only when a discounted price exists, and is hidden when
        // there is none or no price at all.
        if (price?.discountedPrice == null) {
            fuelHolder.binding.originalPrice.visibility = View.GONE
        } else {
            fuelHolder.binding.originalPrice.visibility = View.VISIBLE
            fuelHolder.binding.originalPrice.text =
                price.formatStrikethroughPrice(fuelHolder.itemView.context)
        }
    }

    override fun bindItemClick(
        itemClick: (GeoPoint) -> Unit,
        holder: BaseViewHolder<GeoPoint>,
        position: Int,
    ) {
        val holderPosition = getPosition(position)
        // The header row has no item to bind
        if (holderPosition == -1) return
        val item = geoPoints[holderPosition]
        holder.setOnClickListener(item, itemClick)
    }

    /**
     * Turns an adapter position into a geoPoints index by taking away the header row when it is
     * present.
     */
    private fun getPosition(position: Int) = if (hasHeader) position - 1 else position

    /**
     * Only position 0 can be the header, and only while hasHeader is true.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasHeader && position == 0) {
            VIEW_TYPE_HEADER
        } else {
            VIEW_TYPE_ITEM
        }
    }

    internal class FuelViewHolder(
        val binding: ListItemFuelBinding,
    ) : BaseViewHolder<GeoPoint>(binding.root)

    /**
     * Keeps no binding reference, because onBindViewHolder returns before it reaches header rows.
     */
    internal class FuelHeaderViewHolder(
        binding: LayFuelHeaderTipBinding,
    ) : BaseViewHolder<GeoPoint>(binding.root)

    private fun inflateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<GeoPoint> =
        when (viewType) {
            VIEW_TYPE_HEADER -> FuelHeaderViewHolder(
                LayFuelHeaderTipBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
            VIEW_TYPE_ITEM -> FuelViewHolder(
                ListItemFuelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
            else -> error("Not supported view type: $viewType")
        }

    companion object {
        // Fixed view type ids for the tip header and the station rows
        private const val VIEW_TYPE_HEADER = -1375107071
        private const val VIEW_TYPE_ITEM = 320400775
    }
}
