/*
 * Shows parking locations as list rows with one layout and no header, so adapter positions index
 * geoPoints directly. Each bind sets a fixed parking icon, the name, the address, the price and
 * duration text, and shows an offer marker when the location has an offer.
 */
package com.renrivio.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.renrivio.R
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.databinding.ListItemParkingBinding
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.parking.model.ParkingLocation

@StabilityInferred(parameters = 0)
internal class ParkingDelegate : PoiAdapterDelegate() {

    /**
     * The viewType is ignored, because getItemViewType returns the same value at every position.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<GeoPoint> =
        ParkingViewHolder(
            ListItemParkingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(
        holder: BaseViewHolder<GeoPoint>,
        position: Int,
    ) {
        // Assumes every item in geoPoints is a ParkingLocation, or the cast throws.
        val item = geoPoints[position] as ParkingLocation
        val parkingHolder = holder as ParkingViewHolder
        parkingHolder.binding.icon.logo.setImageResource(R.drawable.ic_parking_map_icon)
        parkingHolder.binding.title.text = item.name
        parkingHolder.binding.address.text = item.address
        parkingHolder.binding.price.text =
            item.getPriceText(parkingHolder.itemView.context)
        parkingHolder.binding.duration.text =
            item.getDurationText(parkingHolder.itemView.context, false)
        parkingHolder.binding.icon.indicator.visibility =
            if (item.hasOffer) View.VISIBLE else View.GONE
    }

    /**
     * Returns one fixed type for all positions, since every parking row uses the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return -53971651
    }

    internal class ParkingViewHolder(
        val binding: ListItemParkingBinding,
    ) : BaseViewHolder<GeoPoint>(binding.root)
}
