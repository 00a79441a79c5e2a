package com.renrivio.repo.foodanddrink

import com.renrivio.repo.common.model.FilterType
import com.renrivio.repo.foodanddrink.model.FoodAndDrink
import com.renrivio.repo.poi.PoiFilterRule
import io.reactivex.rxjava3.core.ObservableTransformer

internal object FoodAndDrinkFilter : PoiFilterRule<FoodAndDrink> {

    /**
     * ALL only checks that results remain; every other filter type also keeps only offers.
     */
    override fun createRule(filterType: FilterType): ObservableTransformer<List<FoodAndDrink>, List<FoodAndDrink>> {

        return if (filterType == FilterType.ALL) ObservableTransformer { checkResultsNotEmpty(it) } else ObservableTransformer { filterAndCheckResults(it) }
    }
}
