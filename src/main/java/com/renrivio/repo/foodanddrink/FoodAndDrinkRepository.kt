/*
 * Serves food and drink data by delegating each call to the remote source. Most methods return the
 * remote Observable as it is. Only the list query adds local processing: it applies the filter
 * rule for the requested filter type, then the sort rule built from the pin target and sort type.
 */
package com.renrivio.repo.foodanddrink

import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.FilterType
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.foodanddrink.model.Cuisine
import com.renrivio.repo.foodanddrink.model.FoodAndDrink
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkDetails
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkRedeem
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkRedeemInfo
import com.renrivio.repo.foodanddrink.remote.FoodAndDrinkRemoteSource
import com.renrivio.repo.poi.PoiFilterRule
import com.renrivio.repo.poi.PoiSortRule
import io.reactivex.rxjava3.core.Observable

class FoodAndDrinkRepository(
    private val remoteSource: FoodAndDrinkRemoteSource
) : FoodAndDrinkDataSource {

    /**
     * These are held through the rule interfaces, so getFoodAndDrinks composes them without
     * depending on the concrete objects.
     */
    private val sorter: PoiSortRule<FoodAndDrink> = FoodAndDrinkSorter
    private val filter: PoiFilterRule<FoodAndDrink> = FoodAndDrinkFilter

    override fun getFoodAndDrinkById(
        id: String,
        memberId: String?
    ): Observable<FoodAndDrink> {

        return remoteSource.getFoodAndDrinkById(
            id,
            memberId
        )
    }

    override fun getFoodAndDrinkDetails(
        id: String,
        memberId: String?,
        dateTime: String?,
        requestDateFormat: String?
    ): Observable<FoodAndDrinkDetails> {

        return remoteSource.getFoodAndDrinkDetails(
            id,
            memberId,
            dateTime,
            requestDateFormat
        )
    }

    override fun redeemFoodAndDrink(
        offerUuid: String,
        memberId: String
    ): Observable<FoodAndDrinkRedeem> {

        return remoteSource.redeemFoodAndDrink(
            offerUuid,
            memberId
        )
    }

    /**
     * Filtering runs before sorting, so only the items that survive are ordered, and each emitted
     * list goes through both steps in turn.
     */
    override fun getFoodAndDrinks(
        coordinate: Coordinate,
        radius: Int,
        pinTarget: Coordinate,
        cuisine: Cuisine,
        filterType: FilterType,
        sortType: SortType
    ): Observable<List<FoodAndDrink>> {

        // The same filterType and sortType go to both the remote request and the local
        // transformers. The sorter receives pinTarget, not coordinate.
        return remoteSource.getFoodAndDrinks(
            coordinate,
            radius,
            pinTarget,
            cuisine,
            filterType,
            sortType
        )
            .compose(filter.createRule(filterType))
            .compose(sorter.createSortTransformer(pinTarget, sortType))
    }

    override fun getFoodAndDrinkCuisineTypes(): Observable<List<Cuisine>> {

        return remoteSource.getFoodAndDrinkCuisineTypes()
    }

    override fun sendFoodAndRedeemInfo(info: FoodAndDrinkRedeemInfo):  Observable<Any>  {
        return remoteSource.sendFoodAndRedeemInfo(info)
    }


}
