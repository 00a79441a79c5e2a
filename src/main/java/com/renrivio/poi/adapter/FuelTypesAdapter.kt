/*
 * Lists fuel types as radio rows in a RecyclerView, checking the row whose code equals the
 * selectedType passed at construction. Tapping a row hands onTypeSelected a pair of that row's
 * FuelType and the original selectedType. The listener is set on each bind and disposed when the
 * holder is recycled.
 */
package com.renrivio.poi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.databinding.ListItemFuelTypeBinding
import com.renrivio.repo.fuel.model.FuelType

class FuelTypesAdapter(mContext: Context, val selectedType: String, val onTypeSelected: (Pair<FuelType, String>) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val types = ArrayList<FuelType>()

    override fun getItemCount(): Int = types.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemFuelTypeBinding.inflate(inflater, parent)
        return FuelTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FuelTypeViewHolder
        val type = types[position]
        // The second element is the adapter-wide selection, not the tapped row's code.
        val data = Pair(type, selectedType)
        
        with (holder.binding) {
            name.text = type.typeName
            // selectedType is a val, so the checked row stays the same for this adapter's
            // lifetime, even after a tap.
            radio.isChecked = type.code == selectedType
        }
        
        holder.setOnClickListener(data, onTypeSelected)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as FuelTypeViewHolder
        super.onViewRecycled(holder)
        // Pairs with the listener set in onBindViewHolder, so a recycled holder carries no
        // listener from its previous row.
        holder.disposeClickListener()
    }
    
    class FuelTypeViewHolder(val binding: ListItemFuelTypeBinding) : BaseViewHolder<Pair<FuelType, String>>(binding.root)
    
}
