package com.renrivio.repo.foodanddrink

import com.renrivio.home.presenter.delegate.PoiResultTransformer
import com.renrivio.repo.common.model.FilterType
import com.renrivio.repo.foodanddrink.model.FoodAndDrink
import com.renrivio.repo.poi.PoiFilterRule

internal object FoodAndDrinkFilter : PoiFilterRule<FoodAndDrink> {

    /**
     * ALL gets transformer 1; every other filter type gets transformer 2.
     */
    override fun createRule(filterType: FilterType): PoiResultTransformer {

        return if (filterType == FilterType.ALL) PoiResultTransformer(1) else PoiResultTransformer(2)
    }
}
