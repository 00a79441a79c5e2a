/*
 * Flattens nested parking prices into one RecyclerView list: each price's own key/value entries
 * come first, as view type 1 in the main layout, followed by its sub-prices' entries as view type
 * 2 in the sub layout. getItemCount, getItemViewType and onBindViewHolder each walk the prices in
 * this same order, so a change to the order in one must be made in all three. For prices A with
 * two entries and a sub-price S with one entry, then B with one entry, positions 0 to 3 are
 * A-titled main, untitled main, S-titled sub, and B-titled main, giving a count of 4. Each call
 * walks from the start, so its cost grows with the position.
 */
package com.renrivio.poi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.renrivio.R
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.databinding.ListItemKeyValueBinding
import com.renrivio.databinding.ListItemParkingMainPriceBinding
import com.renrivio.databinding.ListItemParkingSubPriceBinding
import com.renrivio.repo.parking.model.ParkingPrice

class ParkingPricingAdapter(mContext: Context, val prices: List<ParkingPrice>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Positions run through each price's own entries first, then through the entries of its sub-prices
    override fun getItemViewType(position: Int): Int {
        // index counts entries visited so far, and the walk returns as soon as it reaches the
        // requested position.
        var index = 0
        prices.forEach { price ->
            price.prices.forEach {
                if (index == position) return 1
                index++
            }
            price.subPrices.forEach { subPrice ->
                subPrice.prices.forEach {
                    if (index == position) return 2
                    index++
                }
            }
        }
        // Reached only for a position at or beyond getItemCount.
        throw NullPointerException("Can't determine parking view type for position $position")
    }

    override fun getItemCount(): Int {
        // Adds up every main and sub entry; in the A, S, B example this is 2 + 1 + 1 = 4.
        var count = 0
        prices.forEach {
            count += it.prices.size
            it.subPrices.forEach { subPrice ->
                count += subPrice.prices.size
            }
        }
        return count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView: View
        // 1 and 2 are the same codes that getItemViewType returns.
        if (viewType == 1) {
            itemView = inflater.inflate(R.layout.list_item_parking_main_price, parent, false)
            val itemLabel = ViewBindings.findChildViewById<TextView>(itemView, R.id.main_title)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.main_title))
            val itemPair = ViewBindings.findChildViewById<View>(itemView, R.id.pair)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.pair))
            // The nested key/value row is bound from the included view with the id pair.
            val itemBinding = ListItemKeyValueBinding.bind(itemPair)
            // The binding is built by hand from the looked-up views and requires a LinearLayout
            // root.
            val binding = ListItemParkingMainPriceBinding(
                itemView as LinearLayout,
                itemLabel,
                itemBinding
            )
            return MainPriceViewHolder(binding)
        } else if (viewType == 2) {
            itemView = inflater.inflate(R.layout.list_item_parking_sub_price, parent, false)
            val itemPair = ViewBindings.findChildViewById<View>(itemView, R.id.pair)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.pair))
            val itemBinding = ListItemKeyValueBinding.bind((itemPair))
            val itemLabel = ViewBindings.findChildViewById<TextView>(itemView, R.id.sub_title)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.sub_title))
            val binding = ListItemParkingSubPriceBinding(
                itemView as LinearLayout,
                itemLabel,
                itemBinding
            )
            return SubPriceViewHolder(binding)
        }

        // Reached for any view type other than 1 or 2.
        throw IllegalArgumentException("Unsupported viewType: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var index = 0
        var item: Pair<Pair<String, String>, String?>? = null
        // Only the first entry of each group carries the group's title
        run search@{
            prices.forEach { price ->
                price.prices.forEachIndexed { i, pair ->
                    if (index == position) {
                        // i counts within this price's own entries, so only the entry at i == 0
                        // receives the title.
                        item = Pair(pair, if (i == 0) price.title else null)
                        // The labelled return leaves the whole nested walk, not just the innermost
                        // loop.
                        return@search
                    }
                    index++
                }
                price.subPrices.forEach { subPrice ->
                    subPrice.prices.forEachIndexed { i, pair ->
                        if (index == position) {
                            // The title comes from this sub-price itself, not from the price that
                            // contains it.
                            item = Pair(pair, if (i == 0) subPrice.title else null)
                            return@search
                        }
                        index++
                    }
                }
            }
        }

        // item stays null only when position lies beyond all entries.
        val data = item ?: throw NullPointerException("Can't find parking price info by position $position")
        val pair = data.first
        val title = data.second
        // Both holder types are filled the same way and differ only in their layout.
        if (holder is MainPriceViewHolder) {
            holder.binding.label.text = title
            holder.binding.priceItem.key.text = pair.first
            holder.binding.priceItem.value.text = pair.second
            // Visibility is set on every bind because holders are reused; a holder that showed a
            // title would otherwise keep its label on an untitled row.
            holder.binding.label.visibility = if (title == null) View.GONE else View.VISIBLE
        } else if (holder is SubPriceViewHolder) {
            holder.binding.label.text = title
            holder.binding.priceItem.key.text = pair.first
            holder.binding.priceItem.value.text = pair.second
            holder.binding.label.visibility = if (title == null) View.GONE else View.VISIBLE
        }
    }

    class MainPriceViewHolder(val binding: ListItemParkingMainPriceBinding) :
        BaseViewHolder<Pair<Pair<String, String>, String?>>(binding.root)

    class SubPriceViewHolder(val binding: ListItemParkingSubPriceBinding) :
        BaseViewHolder<Pair<Pair<String, String>, String?>>(binding.root)

}
