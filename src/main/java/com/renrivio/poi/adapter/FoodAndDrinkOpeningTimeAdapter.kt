/*
 * Shows opening times from one mixed list in which each String is a date row and each
 * FoodAndDrinkOpenStatus is a day-and-hours row. getItemViewType picks the row kind from each
 * item's runtime type. onCreateViewHolder inflates the layout for that kind, and onBindViewHolder
 * casts the item to match its holder. Any other item type throws when its view type is asked for.
 */
package com.renrivio.poi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.R
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.databinding.ListItemFoodAndDrinkOpeningdateBinding
import com.renrivio.databinding.ListItemKeyValueBinding
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkOpenStatus

class FoodAndDrinkOpeningTimeAdapter(
        private val items: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These values link getItemViewType to onCreateViewHolder; they only need to be distinct.
     */
    companion object {
        internal const val TYPE_OPENING_DATE = 1
        internal const val TYPE_OPENING_HOUR = 2
    }

    /**
     * For example, the list ["Mon 1 Jan", status] gives 1 at position 0 and 2 at position 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is String -> TYPE_OPENING_DATE
            is FoodAndDrinkOpenStatus -> TYPE_OPENING_HOUR
            else -> throw IllegalArgumentException("Unsupported data at position: $position")
        }
    }

    /**
     * A viewType other than the two constants cannot come from getItemViewType, because that
     * method throws first.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_OPENING_DATE -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_food_and_drink_openingdate, parent, false)
                OpeningDateViewHolder(ListItemFoodAndDrinkOpeningdateBinding.bind(view))
            }
            TYPE_OPENING_HOUR -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_key_value, parent, false)
                OpeningHoursViewHolder(ListItemKeyValueBinding.bind(view))
            }
            else -> throw IllegalArgumentException("Unsupported viewType: $viewType")
        }
    }

    /**
     * Dispatches on the holder class, so the item at the position must be the type that created
     * that holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OpeningDateViewHolder) {
            val openingDateHolder = holder as OpeningDateViewHolder
            val openingDate = items[position] as String
            openingDateHolder.binding.value.text = openingDate
        } else if (holder is OpeningHoursViewHolder) {
            val openingHoursHolder = holder as OpeningHoursViewHolder
            val openingHours = items[position] as FoodAndDrinkOpenStatus
            openingHoursHolder.binding.key.text = openingHours.dayOfWeek
            // Each opening period goes on its own line, so ["09:00-12:00", "14:00-18:00"] shows as
            // two lines.
            openingHoursHolder.binding.value.text = openingHours.openingHour.joinToString("\n")
        }
    }

    /**
     * The list is fixed at construction, so the count changes only when a new adapter is built.
     */
    override fun getItemCount(): Int = items.size

    class OpeningDateViewHolder(internal val binding: ListItemFoodAndDrinkOpeningdateBinding) :
            BaseViewHolder<String>(binding.root)

    class OpeningHoursViewHolder(internal val binding: ListItemKeyValueBinding) :
            BaseViewHolder<FoodAndDrinkOpenStatus>(binding.root)
}
