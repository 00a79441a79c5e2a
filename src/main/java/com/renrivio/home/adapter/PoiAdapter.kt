/*
 * A RecyclerView adapter that hands all of its work to one PoiAdapterDelegate from the delegates
 * map, the one keyed by activeCategory. updateItems picks the category from the type of the first
 * item and gives the list to that delegate. Row count, view types, holder creation and binding
 * then all read from it. refreshPoiDistances re-sorts the active delegate's points through
 * PoiSorter and stores them back. Every lookup uses !!, so the map needs an entry for each
 * category that can become active, FUEL included.
 */
package com.renrivio.home.adapter

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.repo.accommodation.model.Accommodation
import com.renrivio.repo.attraction.model.Attraction
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.foodanddrink.model.FoodAndDrink
import com.renrivio.repo.fuel.model.FuelStation
import com.renrivio.repo.parking.model.ParkingLocation
import com.renrivio.repo.poi.PoiSorter
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap

@StabilityInferred(parameters = 0)
internal class PoiAdapter(
    val delegates: HashMap<PoiCategory, PoiAdapterDelegate>,
    val onItemClick: (GeoPoint) -> Unit,
) : RecyclerView.Adapter<BaseViewHolder<GeoPoint>>() {
    /**
     * Starts as FUEL, so the adapter has a delegate to use before the first updateItems. It keeps
     * its value when updateItems gets a null or empty list.
     */
    private var activeCategory = PoiCategory.FUEL

    override fun getItemCount(): Int = delegates[activeCategory]!!.itemCount

    override fun getItemViewType(position: Int): Int =
        delegates[activeCategory]!!.getItemViewType(position)

    override fun onBindViewHolder(
        holder: BaseViewHolder<GeoPoint>,
        position: Int,
    ) {
        val delegate = delegates[activeCategory]!!
        delegate.onBindViewHolder(holder, position)
        // Click wiring goes through the delegate, so its own position mapping applies, and the
        // fuel header row gets no listener.
        delegate.bindItemClick(onItemClick, holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<GeoPoint> {
        return delegates[activeCategory]!!.onCreateViewHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: BaseViewHolder<GeoPoint>) {
        super.onViewRecycled(holder)
        // Ends the click listener that bindItemClick attached, so a holder that is reused does not
        // keep the earlier item's listener.
        holder.disposeClickListener()
    }

    /**
     * Passes a list of new [GeoPoint] to the active delegate, first choosing
     * the active category from the list's first item.
     */
    fun updateItems(items: List<GeoPoint>?) {
        // A null or empty list leaves the category as it was and clears only that delegate. For
        // example, after fuel stations, updateItems(emptyList()) empties the fuel delegate.
        if (!items.isNullOrEmpty()) {
            activeCategory = when (val item = items.first()) {
                is ParkingLocation -> PoiCategory.PARKING
                is FuelStation -> PoiCategory.FUEL
                is Accommodation -> PoiCategory.ACCOMMODATION
                is Attraction -> PoiCategory.ATTRACTION
                is FoodAndDrink -> PoiCategory.FOOD_AND_DRINK
                else -> throw Exception("Invalid item category")
            }
        }
        delegates[activeCategory]!!.setItems(items)
    }

    fun refreshPoiDistances(target: Coordinate, sortType: SortType) {
        delegates[activeCategory]!!
            .let { delegate ->
                Observable.just(delegate.geoPoints)
                    .compose(PoiSorter.createSortTransformer(target, sortType))
                    .subscribe {
                        // setItems also lets a delegate rework its own state, such as FuelDelegate
                        // deciding its header again from the sorted list.
                        delegate.setItems(it)
                        delegate.notifyDataSetChanged()
                        // This adapter is notified as well, because its count and rows come from
                        // the delegate.
                        this@PoiAdapter.notifyDataSetChanged()
                    }
            }
    }
}
