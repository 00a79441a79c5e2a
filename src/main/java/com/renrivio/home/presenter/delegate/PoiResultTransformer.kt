/*
 * Applies one of several result pipelines to a POI stream, chosen by the integer kind given at
 * construction. Kind 0, used by every adapter shown, reshapes raw lists into List<GeoPoint>. Kinds
 * 1 and 2 hand the stream to FoodAndDrinkFilter, and any other value goes to
 * VehicleInfoSelectorPresenter.
 */
package com.renrivio.home.presenter.delegate

import com.renrivio.repo.foodanddrink.FoodAndDrinkFilter
import com.renrivio.repo.foodanddrink.model.FoodAndDrink
import com.renrivio.rsa.presenter.VehicleInfoSelectorPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class PoiResultTransformer<T : Any, R : Any>(private val kind: Int) :
    ObservableTransformer<T, R> {
        @Suppress("UNCHECKED_CAST")
        override fun apply(upstream: Observable<T>): ObservableSource<R> {
            // For kind 0, toList waits for upstream completion, so an upstream that never
            // completes yields nothing. An element that is not a GeoPoint makes the cast throw and
            // ends the stream with an error.
            return when (kind) {
                // Flattens each emitted list and re-collects it as a list of GeoPoint
                0 -> upstream
                    .flatMapIterable(ListIdentityFunction)
                    .map(GeoPointCastFunction)
                    .toList()
                    .toObservable()
                1 -> FoodAndDrinkFilter.checkResultsNotEmpty(upstream as Observable<List<FoodAndDrink>>)
                2 -> FoodAndDrinkFilter.filterAndCheckResults(upstream as Observable<List<FoodAndDrink>>)
                else -> with(VehicleInfoSelectorPresenter) { (upstream as Observable<List<*>>).convertToListOfAny() }
            } as ObservableSource<R>
        }
    }
