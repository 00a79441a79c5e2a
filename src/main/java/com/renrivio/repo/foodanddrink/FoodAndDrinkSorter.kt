/*
 * Orders food and drink items by ascending distance and breaks ties by name. The sort type
 * argument does not affect the comparison.
 */
package com.renrivio.repo.foodanddrink

import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.foodanddrink.model.FoodAndDrink
import com.renrivio.repo.poi.PoiSortRule

internal object FoodAndDrinkSorter : PoiSortRule<FoodAndDrink> {
    override fun compare(o1: FoodAndDrink, o2: FoodAndDrink, sortType: SortType): Int {
        val diff = o1.distance.compareTo(o2.distance)
        if (diff != 0) return diff

        return o1.name.compareTo(o2.name)
    }
}
