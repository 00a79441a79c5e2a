/*
 * Shows a mixed list of vehicle choices in one row layout: states, makes, models, years and
 * colours. Each item's class maps to a view type code from 1 to 5, and that code picks the view
 * holder. The holder's bind casts the item back to its type and marks the row whose code equals
 * selectedValue. A click passes the raw item to onItemClick. For the fast scroller, the adapter
 * gives the first letter of make and model names as section text.
 */
package com.renrivio.rsa.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.l4digital.fastscroll.FastScroller
import com.renrivio.R
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.databinding.ListItemVehicleInfoBinding
import com.renrivio.repo.member.model.Vehicle

class VehicleInfoAdapter(
    private val mContext: Context,
    private val selectedValue: String?,
    private val onItemClick: ((Any) -> Unit)?
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>(),
    FastScroller.SectionIndexer {

    /**
     * Callers fill this public list and must notify the adapter themselves. Any element that is
     * not one of the five Vehicle types makes getItemViewType throw.
     */
    val mItems: ArrayList<Any> = arrayListOf()

    override fun getItemCount(): Int = mItems.size

    /**
     * These codes must match the ones in onCreateViewHolder, because the item-to-holder mapping
     * depends on both agreeing.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mItems[position]) {
            is Vehicle.RegoState -> 1
            is Vehicle.Make      -> 2
            is Vehicle.Model     -> 3
            is Vehicle.Year      -> 4
            is Vehicle.Colour    -> 5
            else -> throw UnsupportedOperationException("Unknown view type for position $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // All five holders inflate the same layout. Only their bind methods differ.
        val binding = ListItemVehicleInfoBinding.bind(LayoutInflater.from(mContext).inflate(R.layout.list_item_vehicle_info, parent, false))
        return when (viewType) {
            1    -> StateViewHolder(binding)
            2    -> MakeViewHolder(binding)
            3    -> ModelViewHolder(binding)
            4    -> YearViewHolder(binding)
            5    -> ColorViewHolder(binding)
            else -> throw UnsupportedOperationException("Unsupported view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val item = mItems[position]
        // The holder's class follows from the item's class through the view type, so each cast
        // matches as long as mItems has not changed without a notify.
        when (holder) {
            is StateViewHolder    -> holder.bind(item as Vehicle.RegoState, selectedValue)
            is MakeViewHolder     -> holder.bind(item as Vehicle.Make, selectedValue)
            is ModelViewHolder    -> holder.bind(item as Vehicle.Model, selectedValue)
            is YearViewHolder     -> holder.bind(item as Vehicle.Year, selectedValue)
            is ColorViewHolder    -> holder.bind(item as Vehicle.Colour, selectedValue)
        }
        // Each bind replaces the listener, so a recycled row reports the item it currently shows,
        // not the one it was first created for.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    /**
     * Only makes and models get a section letter; for example, "Toyota" gives "T". Other types,
     * and positions outside the list, return null.
     */
    override fun getSectionText(position: Int): String? {
        if (position >= 0 && position < mItems.size) {
            return when (val item = mItems[position]) {
                is Vehicle.Make  -> item.name.substring(0, 1)
                is Vehicle.Model -> item.name.substring(0, 1)
                else             -> null
            }
        }
        return null
    }

    class StateViewHolder(val binding: ListItemVehicleInfoBinding) : BaseViewHolder<Pair<Vehicle.RegoState, String>>(binding.root) {
        fun bind(regoState: Vehicle.RegoState, selectedVehicleCode: String?) {
            binding.img.visibility = View.GONE
            binding.value.text = regoState.name
            // img2 is the selection mark. INVISIBLE rather than GONE keeps its space, so text
            // stays aligned across rows. A null selection matches no non-null code.
            binding.img2.visibility = if (regoState.code == selectedVehicleCode) View.VISIBLE else View.INVISIBLE
        }
    }

    class MakeViewHolder(val binding: ListItemVehicleInfoBinding) : BaseViewHolder<Pair<Vehicle.Make, String>>(binding.root) {
        fun bind(make: Vehicle.Make, selectedVehicleCode: String?) {
            binding.img.visibility = View.GONE
            binding.value.text = make.name
            binding.img2.visibility = if (make.code == selectedVehicleCode) View.VISIBLE else View.INVISIBLE
        }
    }

    class ModelViewHolder(val binding: ListItemVehicleInfoBinding) : BaseViewHolder<Pair<Vehicle.Model, String>>(binding.root) {
        fun bind(model: Vehicle.Model, selectedVehicleCode: String?) {
            binding.img.visibility = View.GONE
            binding.value.text = model.name
            binding.img2.visibility = if (model.code == selectedVehicleCode) View.VISIBLE else View.INVISIBLE
        }
    }

    class YearViewHolder(val binding: ListItemVehicleInfoBinding) : BaseViewHolder<Pair<Vehicle.Year, String>>(binding.root) {
        fun bind(year: Vehicle.Year, selectedVehicleCode: String?) {
            binding.img.visibility = View.GONE
            binding.value.text = year.name
            binding.img2.visibility = if (year.code == selectedVehicleCode) View.VISIBLE else View.INVISIBLE
        }
    }

    class ColorViewHolder(val binding: ListItemVehicleInfoBinding) : BaseViewHolder<Pair<Vehicle.Colour, String>>(binding.root) {
        fun bind(colour: Vehicle.Colour, selectedVehicleCode: String?) {
            // Colour rows are the only ones that show the swatch image. The other holders hide it,
            // because a recycled row may still show one.
            binding.img.visibility = View.VISIBLE
            // The colour's name is parsed as a colour string, such as "#FF0000" for red.
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            binding.img.setBackgroundColor(Color.parseColor(colour.name))
            // The row's text shows the code instead of the name, and the selection check below
            // also compares codes.
            binding.value.text = colour.code
            binding.img2.visibility = if (colour.code == selectedVehicleCode) View.VISIBLE else View.INVISIBLE
        }
    }
}
