/*
 * Shows one selectable row for each PoiCategory constant, with a label and an icon. Rows follow
 * the enum's declaration order. The row that matches selectedCategory is drawn as selected, and a
 * tap hands that row's category to onCategoryClick. The adapter never changes selectedCategory
 * itself, so the caller sets it and then notifies the adapter.
 */
package com.renrivio.poi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.R
import com.renrivio.common.viewholder.BaseViewHolder
import com.renrivio.databinding.ListItemCategoryBinding
import com.renrivio.repo.common.model.PoiCategory

class CategoryAdapter(val onCategoryClick: (PoiCategory) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fixed when the adapter is built, so item count and row order match the enum constants.
     */
    val categories = PoiCategory.values()
    /**
     * Null means no row is selected; changing it has no effect until rows are bound again.
     */
    var selectedCategory: PoiCategory? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryView(ListItemCategoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryView = holder as CategoryView
        val data = categories[position]
        // The when has no else branch, so adding a PoiCategory constant fails to compile until a
        // label and an icon are mapped here.
        categoryView.binding.label.setText(
                when (data) {
                    PoiCategory.FUEL -> R.string.fuel
                    PoiCategory.PARKING -> R.string.parking
                    PoiCategory.ACCOMMODATION -> R.string.accommodation
                    PoiCategory.ATTRACTION -> R.string.attraction
                    PoiCategory.FOOD_AND_DRINK -> R.string.food_and_drink_category
                }
        )
        categoryView.binding.icon.setImageResource(
                when (data) {
                    PoiCategory.FUEL -> R.drawable.ic_category_fuel
                    PoiCategory.PARKING -> R.drawable.ic_category_parking
                    PoiCategory.ACCOMMODATION -> R.drawable.ic_category_accom
                    PoiCategory.ATTRACTION -> R.drawable.ic_category_attraction
                    PoiCategory.FOOD_AND_DRINK -> R.drawable.ic_category_food_and_drink
                }
        )
        // Set on every bind because a recycled view may still be selected from an earlier row.
        categoryView.itemView.isSelected = selectedCategory == categories[position]
        // Reads the category at the bound position, so each tap reports the row the view is bound
        // to.
        categoryView.itemView.setOnClickListener {
            onCategoryClick(categories[position])
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    class CategoryView(val binding: ListItemCategoryBinding)
        : BaseViewHolder<PoiCategory>(binding.root)
}
