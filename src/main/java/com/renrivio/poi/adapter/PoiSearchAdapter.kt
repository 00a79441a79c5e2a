/*
 * Shows place-search predictions in a RecyclerView, with an optional single header row whose text
 * says whether any results were found. hideHeader controls both the row count and how a position
 * maps to a place: a shown header takes position 0 and shifts every place down by one. Callers
 * fill the public places list and set hideHeader, then must notify the adapter themselves, since
 * nothing here does. Content rows pass clicks to onItemClick, and that click binding is disposed
 * when the row is recycled.
 */
package com.renrivio.poi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.R
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.databinding.ListItemPoiSearchBinding
import com.renrivio.databinding.ListItemPoiSearchHeaderBinding
import com.renrivio.repo.places.model.PlacePrediction

class PoiSearchAdapter(
    mContext: Context,
    val onItemClick: (PlacePrediction) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Binding and counting read this mutable list directly, so changes to it appear only after the
     * caller notifies the adapter.
     */
    val places = arrayListOf<PlacePrediction>()
    /**
     * Defaults to true, so a new adapter shows only places, with no header row.
     */
    var hideHeader: Boolean = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                // The header text depends only on whether places is empty, so an empty list with
                // the header shown gives one row with the not-found string.
                holder.binding.title.setText(
                    if (places.isNotEmpty()) {
                        R.string.search_results_found
                    }else {
                        R.string.search_results_not_found
                    }
                )
            }
            is ContentViewHolder -> {
                // Header must take first position
                val place = places[if (hideHeader) position else position - 1]
                // Example: with the header shown, position 3 binds places[2]; with it hidden, it
                // binds places[3].
                holder.binding.line1.text = place.mainText
                holder.binding.line2.text = place.secondaryText
                // Hands the bound place and callback to the holder, which is paired with
                // disposeClickListener in onViewRecycled.
                holder.setOnClickListener(place, onItemClick)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_HEADER inflates a content row.
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(
                ListItemPoiSearchHeaderBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            else -> ContentViewHolder(
                ListItemPoiSearchBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        // Example: 4 places give 5 rows with the header shown and 4 with it hidden, and an empty
        // list with the header shown still gives 1 row.
        return (if(hideHeader) {
            0
        } else {
            1
        }) + places.size
    }

    /**
     * Position 0 is the header type unless hideHeader is set. With the header shown, every later
     * position maps to a place at position - 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> if (hideHeader) TYPE_CONTENT else TYPE_HEADER
            else -> TYPE_CONTENT
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ContentViewHolder -> {
                // Only content rows get a click binding in onBindViewHolder, so header rows need
                // no cleanup here.
                holder.disposeClickListener()
            }
        }
    }

    inner class HeaderViewHolder(
        val binding: ListItemPoiSearchHeaderBinding
    ) : BaseViewHolder<Boolean>(binding.root)

    inner class ContentViewHolder(
        val binding: ListItemPoiSearchBinding
    ) : BaseViewHolder<PlacePrediction>(binding.root)

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_CONTENT = 2
    }
}
