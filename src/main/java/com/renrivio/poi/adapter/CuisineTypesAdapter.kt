/*
 * Lists cuisines as radio rows, with the one equal to selectedCuisine checked. The caller fills
 * cuisines. A tap passes the pair (tapped cuisine, current selection) to onCuisineSelected through
 * the view holder's click listener. Each bind registers a listener and each recycle calls
 * disposeClickListener on the same holder.
 */
package com.renrivio.poi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.databinding.ListItemFuelTypeBinding
import com.renrivio.repo.foodanddrink.model.Cuisine

class CuisineTypesAdapter(
        mContext: Context,
        val selectedCuisine: Cuisine,
        val onCuisineSelected: (Pair<Cuisine, Cuisine>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val cuisines = ArrayList<Cuisine>()

    override fun getItemCount(): Int = cuisines.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return CuisineTypeViewHolder(ListItemFuelTypeBinding.inflate(layoutInflater, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cuisineHolder = holder as CuisineTypeViewHolder
        val cuisine: Cuisine = cuisines[position]
        // First is the tapped row's cuisine and second is the selection at construction time, so
        // the callback can compare old and new.
        val pair = cuisine to selectedCuisine
        cuisineHolder.binding.name.setText(cuisine.name)
        // Uses equals, so only rows equal to selectedCuisine show as checked.
        cuisineHolder.binding.radio.isChecked = (cuisine == selectedCuisine)
        cuisineHolder.setOnClickListener(pair, onCuisineSelected)
    }

    /**
     * Runs when a holder leaves the screen for reuse, which lets disposeClickListener drop the
     * listener added in onBindViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as CuisineTypesAdapter.CuisineTypeViewHolder
        super.onViewRecycled(viewHolder)
        viewHolder.disposeClickListener()
    }

    class CuisineTypeViewHolder(val binding: ListItemFuelTypeBinding) :
            BaseViewHolder<Pair<Cuisine, Cuisine>>(binding.root)
}
