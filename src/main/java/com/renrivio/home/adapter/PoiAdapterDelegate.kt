/*
 * The base class for the adapter of each category. It holds the current points in geoPoints, which
 * setItems replaces, and gives a default count and click wiring that use the adapter position
 * directly as an index.
 */
package com.renrivio.home.adapter

import androidx.annotation.CallSuper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.repo.common.model.GeoPoint

@StabilityInferred(parameters = 0)
abstract class PoiAdapterDelegate :
    RecyclerView.Adapter<BaseViewHolder<GeoPoint>>() {
    val geoPoints = arrayListOf<GeoPoint>()

    /**
     * A subclass that overrides this must call super, so geoPoints is replaced before the subclass
     * works out its own state from the list.
     */
    @CallSuper
    open fun setItems(list: List<GeoPoint>?) {
        geoPoints.clear()
        if (!list.isNullOrEmpty()) {
            geoPoints.addAll(list)
        }
    }

    open fun bindItemClick(
        itemClick: (GeoPoint) -> Unit,
        holder: BaseViewHolder<GeoPoint>,
        position: Int,
    ) {
        // A delegate that adds extra rows must override this, because the position is used here as
        // a geoPoints index without any shift.
        val item = geoPoints[position]
        holder.setOnClickListener(item, itemClick)
    }

    override fun getItemCount(): Int = geoPoints.size
}
